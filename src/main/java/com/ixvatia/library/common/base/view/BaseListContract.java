package com.ixvatia.library.common.base.view;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Contract of a paged list: the presenter loads pages and drives the list view.
 */
public interface BaseListContract {

    interface View extends BaseView {
        /**
         * Installs the list adapter the presenter created.
         */
        void setAdapter(BaseQuickAdapter adapter);

        /**
         * A page came back shorter than a full page: the end footer is shown.
         */
        void showTheEnd();
    }

    interface Presenter<V extends View> extends IPresenter<V> {
        /**
         * Loads the first page again and replaces the list.
         */
        void refresh();

        /**
         * Loads the next page and appends it; ignored while a load runs or after an empty page.
         */
        void loadMore();
    }
}
