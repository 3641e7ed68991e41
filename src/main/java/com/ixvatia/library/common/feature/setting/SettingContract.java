package com.ixvatia.library.common.feature.setting;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;

public interface SettingContract {

    interface View extends BaseView {
        /**
         * The server accepted the account removal; the screen then clears the local session.
         */
        void loginOutOK();
    }

    interface Presenter extends IPresenter<View> {
        void loginOut();
    }
}
