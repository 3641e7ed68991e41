/*
 * Pairs the plan screen's view callbacks with its presenter. The view receives the profile,
 * account state, reminder results and time picker results, and the presenter adds a database
 * reminder query.
 */
package com.ixvatia.health.feature.plan;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.login.UserInfo;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.model.TimeWheelBean;

import java.util.List;

public interface PlanFragmentContract {

    interface View extends BaseView {

        void setUserInfo(UserInfo userInfo);

        void setRemindContent(List<RemindBean> remindBeans);

        void deleteOk(RemindBean remindBean, int position);

        void updateOK(int position,long newTime);

        void addRemindOk(RemindBean remindBean);

        /**
         * Receives picker results whose type code selects the update: 0 and 1 are time spans, 2 is
         * a new reminder and 3 is an edited reminder.
         */
        void setTime(TimeWheelBean time);

        void setAccountInfo(YSAccountInfo accountInfo);
    }

    interface Presenter extends IPresenter<View> {

        //Db
        void queryRemindListByDB();

    }
}
