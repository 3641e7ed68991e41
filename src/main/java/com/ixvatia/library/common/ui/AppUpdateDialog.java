/*
 * Shows an app-update prompt with a scrollable message, a confirm button, an optional left button,
 * a close icon and a download progress row. Callers construct it, chain the setters to attach
 * labels and click listeners, and then show it. Once a download starts, setButtonGone swaps the
 * buttons for the progress row and setProgressbarValue keeps it current. ButterKnife fills the
 * view fields inside the constructor, so every setter depends on construction having finished.
 */
package com.ixvatia.library.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.utils.StringUtil;

/**
 * 应用更新提示框
 */
public class AppUpdateDialog extends Dialog {

    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_progress_value)
    TextView tvProgressValue;
    @BindView(R2.id.progressbar)
    ProgressBar progressbar;
    @BindView(R2.id.layout_progressbar)
    LinearLayout layoutProgressbar;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.layout_update)
    RelativeLayout layoutUpdate;
    @BindView(R2.id.dialogRoot)
    RelativeLayout dialogRoot;
    @BindView(R2.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R2.id.iv_cancel)
    ImageView ivCancel;
    private View contentView;
    private View.OnClickListener leftlistener, rightListener, cancleLister;
    private Context context;

    /**
     * Applies the library's tempDialogStyle theme and leaves inflating and binding to the
     * four-argument constructor.
     */
    public AppUpdateDialog(Context context, String title, String content) {
        this(context, R.style.tempDialogStyle, title, content);
        this.context = context;
    }

    public AppUpdateDialog(Context context, int themeResId, String title, String content) {
        super(context, themeResId);
        contentView = View.inflate(context, R.layout.layout_appupdate, null);
        setContentView(contentView);
        // Must follow setContentView, because binding searches the dialog window that now holds
        // the inflated layout.
        ButterKnife.bind(this);
        // Text is set only for non-null, non-empty content; otherwise the content view keeps the
        // visibility and text given in the layout.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        // Lets a long message be scrolled inside the TextView.
        tvContent.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Attaching a left listener also makes the left button visible.
     */
    public AppUpdateDialog setLeftListener(View.OnClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        this.leftlistener = listener;
        tvCancel.setOnClickListener(listener);
        return this;
    }

    public AppUpdateDialog setLeftListener(String btnTxt, View.OnClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(btnTxt);
        this.leftlistener = listener;
        tvCancel.setOnClickListener(listener);
        return this;
    }


    /**
     * Unlike the left variants, the right-button setters never change visibility.
     */
    public AppUpdateDialog setRightListener(String btnTxt, View.OnClickListener listener) {
        tvConfirm.setText(btnTxt);
        this.rightListener = listener;
        tvConfirm.setOnClickListener(listener);
        return this;
    }

    public AppUpdateDialog setCancleListener(View.OnClickListener listener) {
        this.cancleLister = listener;
        ivCancel.setOnClickListener(listener);
        return this;
    }

    public AppUpdateDialog setRightListener(View.OnClickListener listener) {
        this.rightListener = listener;
        tvConfirm.setOnClickListener(listener);
        return this;
    }

    public void setProgressbarValue(int value) {
        progressbar.setProgress(value);
        // The label is the raw value plus a percent sign, so 45 shows "45%"; the same value goes
        // to the bar unchanged.
        tvProgressValue.setText(StringUtil.joinString(String.valueOf(value), "%"));
    }

    /**
     * Enters download mode: hides the button row and the close icon, shows the progress row, and
     * also disables confirm.
     */
    public void setButtonGone() {
        layoutBtn.setVisibility(View.GONE);
        layoutProgressbar.setVisibility(View.VISIBLE);
        tvConfirm.setEnabled(false);
        ivCancel.setVisibility(View.GONE);
    }

    /**
     * Hides the left button and the close icon; the confirm button stays.
     */
    public void setCancelGone() {
        tvCancel.setVisibility(View.GONE);
        ivCancel.setVisibility(View.GONE);
    }
}
