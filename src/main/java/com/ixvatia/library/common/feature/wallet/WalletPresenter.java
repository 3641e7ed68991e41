/*
 * Presenter for WalletActivity; start only defers to the base presenter and adds no behaviour of
 * its own.
 */
package com.ixvatia.library.common.feature.wallet;

import com.ixvatia.library.common.base.view.BasePresenter;

 public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {

    @Override
    public void start() {
        super.start();
    }
}
