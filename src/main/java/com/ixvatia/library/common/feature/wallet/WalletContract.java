/*
 * Pairs the wallet activity's view and presenter types; neither adds methods to its base.
 */
package com.ixvatia.library.common.feature.wallet;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;

 public interface WalletContract {

    interface View extends BaseView {

    }

    interface Presenter extends IPresenter<WalletContract.View> {

    }
}
