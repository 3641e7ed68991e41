/*
 * Links the discovery fragment and its presenter: the presenter fetches entries in getDiscoveInfos
 * and hands them to setContent.
 */
package com.ixvatia.library.common.feature.find;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;

import java.util.List;

public interface FindFragmentContract {

    interface View extends BaseView {
        void setContent(List<FindBean> result);

    }

    interface Presenter extends IPresenter<View> {
        void getDiscoveInfos();
    }
}
