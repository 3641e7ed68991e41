/*
 * Shows a confirm dialog whose texts come from an argument bundle filled by newInstance, so they
 * survive fragment recreation, and reports the user's choice through a listener held only in
 * memory. onCreateView fills the layout from the bundle and wires both buttons to answer, which
 * closes the dialog before calling back. onCancel covers the back key, and taps outside the dialog
 * do not close it.
 */
package com.ixvatia.library.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvatia.library.common.R;

/**
 * 通用提示框: title (hidden when empty), content, a positive and a negative button. The listener
 * hears true for the positive button and false for the negative one (or back), then the dialog
 * closes.
 */
public class YSDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";

    /**
     * Not saved with the fragment: after recreation it stays null until it is set again, and the
     * buttons then only close the dialog.
     */
    private OnDialogListener onDialogListener;

    public interface OnDialogListener {
        void onDialogClick(Boolean isPositive);
    }

    public static YSDialog newInstance(String title, String content) {
        return newInstance(title, content, "确定", "取消");
    }

    /**
     * Only the negative text takes its default here; null texts passed in show as empty buttons.
     */
    public static YSDialog newInstance(String title, String content, String positiveText) {
        return newInstance(title, content, positiveText, "取消");
    }

    public static YSDialog newInstance(String title, String content, String positiveText, String negativeText) {
        YSDialog dialog = new YSDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_POSITIVE, positiveText);
        args.putString(ARG_NEGATIVE, negativeText);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Callers set it right after show(); it is read when a button is tapped.
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the window's own title bar, so only the layout's tv_title shows a
        // title.
        setStyle(STYLE_NO_TITLE, R.style.widgets_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ys, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        Bundle args = getArguments();
        // Without arguments (a dialog not made by newInstance) the layout's own texts stay in
        // place.
        if (args != null) {
            String title = args.getString(ARG_TITLE);
            // isEmpty covers both null and "", so newInstance(null, ...) hides the title.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            tvContent.setText(args.getString(ARG_CONTENT));
            tvConfirm.setText(args.getString(ARG_POSITIVE));
            tvCancel.setText(args.getString(ARG_NEGATIVE));
        }
        // Taps outside no longer close the dialog, but back still cancels it and reaches onCancel.
        getDialog().setCanceledOnTouchOutside(false);
        tvConfirm.setOnClickListener(v -> answer(true));
        tvCancel.setOnClickListener(v -> answer(false));
        return view;
    }

    private void answer(boolean isPositive) {
        // dismiss does not go through onCancel, so a button tap gives the listener exactly one
        // call.
        dismiss();
        if (onDialogListener != null) {
            onDialogListener.onDialogClick(isPositive);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Only the back key lands here, since outside taps are turned off, and it counts as the
        // negative answer.
        super.onCancel(dialog);
        if (onDialogListener != null) {
            onDialogListener.onDialogClick(false);
        }
    }
}
