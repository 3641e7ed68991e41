/*
 * Pairs the main screen's presenter and view. The activity calls commonData in onCreate and sets
 * up its tabs when setCommonData arrives; checkUpdate's isManual flag reaches showUpdate, where it
 * decides whether an up-to-date result shows a toast.
 */
package com.ixvatia.health.feature.main;

import androidx.fragment.app.FragmentManager;

import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.common.CommonView;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.model.VersionInfoBean;

public interface MainContract {

    interface Presenter extends IPresenter<View> {

        void selectTab(int id);

        /**
         * The activity passes the data string from its intent and the common data it received.
         */
        void initContentContainer(FragmentManager fragmentManager, int containerId, String dataString, CommonDataBean commonDataBean);

        void checkUpdate(String versionName, boolean isManual);

        void earnGoldCoin(EarnGoldCoinBean bean);

        void commonData();

    }

    interface View extends CommonView {

        void setCommonData(CommonDataBean commonDataBean);

        void showUpdate(VersionInfoBean result, boolean isManual);

        void earnGoldCoinSucceed(EarnGoldCoinBean earnGoldCoinBean);

    }
}
