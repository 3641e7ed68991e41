/*
 * The extra callbacks WalletFragmentPresenter calls on the fragment: today's gold total, footer
 * removal, and account gold updates from bus events.
 */
package com.ixvatia.library.common.feature.wallet;

import com.ixvatia.library.common.base.view.BaseListContract;
import com.ixvatia.library.common.feature.earn.AccountWalletEvent;

 public interface WalletView extends BaseListContract.View {
     void setTodayGoldCoin(int value);
     void removeFoot();
     void upDateAccountGoldValue(AccountWalletEvent event);
 }
