/*
 * Pairs the feedback screen with its presenter: the presenter submits feedback text and contact
 * text, then reports success back through feedbackOk.
 */
package com.ixvatia.library.common.feature.feedback;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;

public interface FeedBackContract {

    interface View extends BaseView {
        void feedbackOk(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void submitFeedback(String content, String contactway);

    }
}
