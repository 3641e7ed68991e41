/*
 * Pairs the withdraw screen's view callbacks with the presenter requests that trigger them:
 * queryWithdrawLimit answers through setWithdrawLimit, and withdrawApply answers through
 * withdrawApplyResult.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;

public interface WithdrawContract {

    interface View extends BaseView {

        void setWithdrawLimit(WithdrawLimitBean bean);

        void withdrawApplyResult(EarnGoldCoinBean bean);
    }

    interface Presenter extends IPresenter<View> {

        void queryWithdrawLimit();

        void withdrawApply(int money, int goldValue,String openId, String account, String name);
    }
}
