/*
 * Base for MVP fragments on top of BaseSuperFragment, tied to the view lifecycle. onCreate builds
 * the LoadingDialog, and onViewCreated binds ButterKnife views and sizes an optional status-bar
 * view. onDestroyView destroys the presenter, unbinds the views and hides the dialog. getPresenter
 * lazily creates and attaches a presenter, so the one used after the view is rebuilt is fresh.
 * Permission results are handled only for the call request code.
 */
package com.ixvatia.library.common.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonConfig;
import com.ixvatia.library.common.ui.LoadingDialog;
import com.ixvatia.library.common.utils.StatusBarUtil;
import com.ixvatia.library.common.utils.ToastUtil;

import java.util.Calendar;

/**
 * 功能：Fragment基类
 */
public abstract class BaseFragment<P extends IPresenter> extends BaseSuperFragment implements BaseView {

    private P mPresenter;

    public Dialog dialog;

    public TextView statusBarView;

    /**
     * Set by ButterKnife.bind in onViewCreated and unbound in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void showToast(String toastString) {
        ToastUtil.showToast(toastString);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // provideContext returns getContext, which is available here because onCreate runs after
        // the fragment is attached.
        dialog = new LoadingDialog(provideContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before the state_bar lookup, and each new view gets its own binding.
        unbinder = ButterKnife.bind(this, view);
        statusBarView = view.findViewById(R.id.state_bar);
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(getActivity());
            statusBarView.setLayoutParams(params);
        }
    }

    @Override
    public Context provideContext() {
        // getContext is null while the fragment is not attached, so callers outside the attached
        // lifecycle can get null.
        return getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroy();
            // Clearing the field makes the next getPresenter, after the view is rebuilt, create
            // and attach a new presenter instead of reusing the destroyed one.
            mPresenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        cancelDialog();
    }

    public abstract P createPresenter();

    protected P getPresenter() {
        // createPresenter must return non-null, since attachView is called on its result right
        // away.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            mPresenter.attachView(this);
        }
        return mPresenter;
    }

    @Override
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * 判断是否有某项权限
     *
     * @param string_permission 权限
     * @return
     */
    public boolean hasPermission(String string_permission) {
        return ContextCompat.checkSelfPermission(getActivity(),
                string_permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限后回调的方法
     *
     * @param requestCode  是我们自己定义的权限请求码
     * @param permissions  是请求的权限名称数组
     * @param grantResults 是相应的权限申请结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array leaves hasAllGranted true, and any denial makes it false.
        // Only REQUEST_CALL_CODE is acted on; other codes fall through with no effect.
        boolean hasAllGranted = true;
        for (int grantResult : grantResults) {
            // 判断是否所有的权限都已经授予了
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasAllGranted = false;
                break;
            }
        }
        if (requestCode == CommonConfig.REQUEST_CALL_CODE) {
            if (hasAllGranted) {
                toOperate(requestCode);
            } else {
                openAppDetails("需要拨打电话权限”，请到 “应用信息 -> 权限” 中设置运行！");
            }
        }
    }

    /**
     * 操作行为
     *
     * @param operateCode 操作标识
     */
    public void toOperate(int operateCode) {

    }

    /**
     * 弹出对话框后操作行为
     */
    public void cancelPermission() {

    }

    /**
     * 打开app的详情设置
     */
    private void openAppDetails(String message) {
        // Builds the dialog on getActivity(), so it needs the fragment attached. The positive
        // button opens this app's system details page, and the negative one calls
        // cancelPermission.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelPermission();
            }
        });
        builder.show();
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reLoadData() {
        super.reLoadData();
    }

    /**
     * Time of the last accepted click in milliseconds, kept per fragment instance; 0 lets the
     * first check pass.
     */
    private long lastClickTime = 0;

    /**
     * 点击防抖
     *
     * @return
     */
    public boolean check() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // true means ignore the click. A rejected click leaves lastClickTime unchanged, so after
        // an accepted click at t, any call up to and including t +
        // CommonConfig.MIN_CLICK_DELAY_TIME is rejected.
        if (nowTime - lastClickTime > CommonConfig.MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            return false;
        } else {
            return true;
        }
    }


}
