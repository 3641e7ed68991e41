/*
 * Pairs the earn screen's view with its presenter. Presenter queries answer through the View
 * methods: setSignList takes sign state, setTaskContent the task list, upDateAccountGoldValue
 * wallet changes, and setAccountInfo account state.
 */
package com.ixvatia.library.common.feature.earn;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.login.YSAccountInfo;

import java.util.List;

public interface EarnFragmentContract {

    interface View extends BaseView {
        void setSignList(EarnGoldCoinBean earnGoldCoinBean);

        void upDateAccountGoldValue(AccountWalletEvent accountWalletEvent);

        void earnGoldCoinSucceed(EarnGoldCoinBean earnGoldCoinBean);

        void setTaskContent(List<EarnTaskBean> taskBeanList);

        void setAccountInfo(YSAccountInfo ysAccountInfo);

    }

    interface Presenter extends IPresenter<View> {
        void queryUserSign();

        void earnGoldCoin(int type);

        void getTaskList();

        void doTask(int taskId);
    }
}
