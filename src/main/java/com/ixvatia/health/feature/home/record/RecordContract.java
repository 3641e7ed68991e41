/*
 * Pairs the water-record screen with its presenter: the presenter's staticWaterRecord fetches
 * data, and the view's staticWaterRecord receives the resulting list.
 */
package com.ixvatia.health.feature.home.record;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;

import java.util.List;

public interface RecordContract {

    interface View extends BaseView {

        void staticWaterRecord(List<RecordStatisticsBean> list);
    }

    interface Presenter extends IPresenter<View> {

        void staticWaterRecord();
    }
}
