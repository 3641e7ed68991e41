/*
 * Base for presenters: subclasses register each Rx subscription with addDisposable so destroy can
 * cancel them together, and reach the view through getView, checking isViewAttached before using
 * it.
 */
package com.ixvatia.library.common.base.view;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view weakly and every subscription the presenter makes; destroy drops both.
 */
public class BasePresenter<V extends BaseView> implements IPresenter<V> {

    private WeakReference<V> viewReference;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        // Held weakly so the presenter does not keep a finished screen in memory.
        viewReference = new WeakReference<>(view);
    }

    @Override
    public void start() {
    }

    public V getView() {
        return viewReference == null ? null : viewReference.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void destroy() {
        // clear disposes every subscription but leaves the container usable for later adds.
        disposables.clear();
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }
}
