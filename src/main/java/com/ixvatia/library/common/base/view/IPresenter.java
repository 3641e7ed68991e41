package com.ixvatia.library.common.base.view;

/**
 * Presenter contract: a view is attached once, start begins the work, destroy ends it.
 */
public interface IPresenter<V extends BaseView> {

    void attachView(V view);

    void start();

    void destroy();
}
