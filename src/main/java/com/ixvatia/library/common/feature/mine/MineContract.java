/*
 * Contract for the "mine" screen that pairs a view interface with a presenter typed to that view
 * through IPresenter<View>. The view accepts the parameter list, the account info and gold-value
 * updates, and the presenter exposes loadData.
 */
package com.ixvatia.library.common.feature.mine;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.feature.earn.AccountWalletEvent;
import com.ixvatia.library.common.login.YSAccountInfo;

import java.util.List;

/**
 * Description：我的Contract
 */

public interface MineContract {

    interface View extends BaseView {
        void setParam(List<MineParamBean> mineParamBeans);

        void setAccountInfo(YSAccountInfo accountInfo);

        /**
         * Takes an AccountWalletEvent carrying the account's gold value.
         */
        void upDateAccountGoldValue(AccountWalletEvent accountWalletEvent);
    }

    interface Presenter extends IPresenter<View> {
        void loadData();
    }
}
