/*
 * Base for MVP activities. It lazily builds the presenter through createPresenter and destroys it
 * with the activity. It owns a LoadingDialog that showDialog and cancelDialog toggle, sizes an
 * optional status-bar view, styles the status bar, and reports resume, pause and app start to
 * Umeng. Permission results go to toOperate or to openAppDetails, whose dialog leads to the system
 * settings or to cancelPermission; subclasses override those two hooks. check gives a click
 * debounce.
 */
package com.ixvatia.library.common.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonConfig;
import com.ixvatia.library.common.ui.LoadingDialog;
import com.ixvatia.library.common.utils.StatusBarUtil;
import com.ixvatia.library.common.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * 功能：Activity基类
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements BaseView {

    /**
     * Created in onCreate, so it is null before then. showDialog and cancelDialog check for null
     * and for the showing state, so repeated calls do nothing extra.
     */
    public Dialog dialog;
    /**
     * 用于决定 onWindowFocusFirstObtain 是否执行
     */
    private boolean isFirstFocus = true;

    /**
     * Null until the first getPresenter call; onDestroy destroys it only if it was ever created.
     */
    private P mPresenter;

    public TextView statusBarView;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView. A layout with a view of id state_bar gets that view
        // resized to the status-bar height; layouts without it are left alone.
        statusBarView = findViewById(R.id.state_bar);
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);
            statusBarView.setLayoutParams(params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start, so the translucent status bar with white color is set again
        // whenever the activity returns to the foreground.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new LoadingDialog(this);
        // 应用在后台或关闭后重新开启，需要统计一次
        PushAgent.getInstance(provideContext()).onAppStart();
    }

    @Override
    public void showToast(String toastString) {
        ToastUtil.showToast(toastString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) this.mPresenter.destroy();
        cancelDialog();
    }

    protected P getPresenter() {
        // createPresenter must return a non-null presenter. attachView is called once per created
        // instance, and later calls return the cached one.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            mPresenter.attachView(this);
        }
        return mPresenter;
    }

    /**
     * 当前Activity第一次获得窗口焦点时触发
     */
    protected void onWindowFocusFirstObtain() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isFirstFocus is cleared after the hook, so later focus gains do not call it again.
        if (hasFocus && isFirstFocus) {
            onWindowFocusFirstObtain();
            isFirstFocus = false;
        }
    }

    public abstract P createPresenter();

    @Override
    public Context provideContext() {
        return this;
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
        return ContextCompat.checkSelfPermission(this,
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasAllGranted = true;
        // An empty grantResults array skips the loop and leaves hasAllGranted true; any single
        // denial makes it false.
        for (int grantResult : grantResults) {
            // 判断是否所有的权限都已经授予了
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasAllGranted = false;
                break;
            }
        }

        switch (requestCode) {
            // Code 0 calls toOperate whatever the grant results are; codes not listed here are
            // ignored.
            case 0:
                toOperate(requestCode);
                break;
            // The image and camera codes share the same denial message, which asks for camera and
            // storage access.
            case CommonConfig.REQUEST_IMAGE_CODE:
                if (hasAllGranted) {
                    toOperate(requestCode);
                } else {
                    openAppDetails("需要相机和存储空间权限”，请到 “应用信息 -> 权限” 中设置运行！");
                }
                break;
            case CommonConfig.REQUEST_CAMERA_CODE:
                if (hasAllGranted) {
                    toOperate(requestCode);
                } else {
                    openAppDetails("需要相机和存储空间权限”，请到 “应用信息 -> 权限” 中设置运行！");
                }
                break;
            case CommonConfig.REQUEST_CALL_CODE:
                if (hasAllGranted) {
                    toOperate(requestCode);
                } else {
                    openAppDetails("需要拨打电话权限”，请到 “应用信息 -> 权限” 中设置运行！");
                }
                break;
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
    public void openAppDetails(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The positive button opens this app's system details page, where permissions can be
        // changed. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that settings screen out of the back
        // stack and the recents list.
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // The negative button only forwards to cancelPermission, which does nothing unless a
        // subclass overrides it.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelPermission();
            }
        });
        builder.show();
    }


    /**
     * 适配popupWindow，使其布局在状态栏之上
     *
     * @param window
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow window, boolean fits) {
        // Sets PopupWindow's private mLayoutInScreen field by reflection on API 21 and above. A
        // missing field or denied access is printed, and the window stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Field mLayoutInScreen;
            try {
                mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(window, fits);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // On API 24 and below, each call reapplies the resources' current configuration and
        // display metrics before returning them.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Above API 24, the base context is replaced by one created from newBase's own
        // configuration.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // 如果API level 是大于7.0,重写attachBaseContext
            Configuration configuration = newBase.getResources().getConfiguration();
            Context configurationContext = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(configurationContext);
        } else {
            // 低于7.0的不需要处理
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Time of the last accepted click in milliseconds; starting at 0 makes the first check pass.
     */
    private long lastClickTime = 0;

    /**
     * 点击防抖
     *
     * @return
     */
    public boolean check() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Returns true to mean the click should be ignored. Rejected clicks do not move
        // lastClickTime, so the window counts from the last accepted click. With an accepted click
        // at t and delay D, a click at t + D is rejected and one after t + D is accepted.
        if (nowTime - lastClickTime > CommonConfig.MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            return false;
        } else {
            return true;
        }
    }
}
