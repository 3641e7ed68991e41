package com.ixvatia.library.common.ui;

import android.app.Dialog;
import android.content.Context;

import com.ixvatia.library.common.R;

/**
 * 加载中提示框: a spinner with "加载中...", which a touch outside does not close (back does).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.widgets_LoadingDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
