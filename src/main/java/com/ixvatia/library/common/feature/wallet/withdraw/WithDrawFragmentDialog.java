/*
 * Bottom-anchored dialog that collects an account and an account name for a withdrawal and hands
 * both to a listener supplied by the caller. The layout is inflated in onCreateView and its views
 * are bound in onViewCreated. The window is styled in onActivityCreated, once the dialog exists,
 * and the binding is released in onDestroy. Confirm trims both fields and rejects either one when
 * empty with a toast. Otherwise it passes them to the listener set through setOnDialogListener and
 * then dismisses.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.utils.ToastUtil;

public class WithDrawFragmentDialog extends DialogFragment {

    @BindView(R2.id.et_account)
    EditText etAccount;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Handle returned by ButterKnife.bind. It is null until onViewCreated runs, which is why
     * onDestroy checks it before unbinding.
     */
    Unbinder unbinder;

    View view;

    /**
     * Receives the confirmed account and name. It must be set by the caller before the dialog is
     * shown.
     */
    OnDialogListener mlistener;

    public static WithDrawFragmentDialog newInstance() {
        return new WithDrawFragmentDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        view = inflater.inflate(R.layout.fragment_withdraw_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
        // getDialog() only returns a dialog after onCreateDialog has run, which happens before
        // this method. That is why the window is sized here: full width, content height, pinned to
        // the bottom, with a transparent background.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Asks for the soft keyboard to be shown when the dialog window takes focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Both values are trimmed, so input made only of spaces counts as empty. Example: "  "
            // becomes "" and triggers the first toast.
            String account = etAccount.getText().toString().trim();
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast("您的账户不能为空");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast("您的账户名称不能为空");
                return;
            }

            // Without a listener nothing is reported and the dialog stays open.
            if (mlistener != null) {
                // On this path the first argument is always true.
                mlistener.onDialogClick(true, account, name);
                dismiss();
            }
        }
    }

    /**
     * The cancel view is also wired to onViewClicked(View) above, and the binding calls both
     * handlers for one click.
     */
    @OnClick(R2.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mlistener = listener;
    }

    public interface OnDialogListener {

        /**
         * Called with the trimmed, non-empty account and name.
         */
        void onDialogClick(Boolean type, String account, String name);
    }
}
