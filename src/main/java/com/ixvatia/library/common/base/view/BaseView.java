package com.ixvatia.library.common.base.view;

import android.content.Context;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {

    void showToast(String toastString);

    Context provideContext();

    void showDialog();

    void cancelDialog();
}
