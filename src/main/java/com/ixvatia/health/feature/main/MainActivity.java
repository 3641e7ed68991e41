/*
 * Runs the app's main screen: a bottom navigation bar over a fragment container, plus the start-up
 * chain of update check, policy popup and notification prompt. onCreate only asks the presenter
 * for common data; setCommonData stores it and calls loadData, which builds the tabs and starts
 * the update check. A declined or absent update goes to toCheckOther, which shows the policy popup
 * until it has been accepted and then the notification prompt. Downloads report progress into the
 * shared updateDialog, and installFile links downloadFile to the install steps.
 */
package com.ixvatia.health.feature.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.analytics.MobclickAgent;
import com.ixvatia.health.R;
import com.ixvatia.health.common.AppContext;
import com.ixvatia.library.common.AppManager;
import com.ixvatia.library.common.base.CommonConfig;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.common.YSProvider;
import com.ixvatia.library.common.feature.earn.AccountWalletEvent;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinSuccessEvent;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.model.VersionInfoBean;
import com.ixvatia.library.common.ui.AppUpdateDialog;
import com.ixvatia.library.common.ui.MyPopTools;
import com.ixvatia.library.common.ui.YSDialog;
import com.ixvatia.library.common.utils.AppDownloadManager;
import com.ixvatia.library.common.utils.AppUtil;
import com.ixvatia.library.common.utils.CalendarReminderUtils;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;
import com.ixvatia.library.common.utils.StatusBarUtil;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {


    /**
     * Looked up by id in onCreate rather than bound by ButterKnife; also the anchor for the policy
     * popup.
     */
    BottomNavigationView navigation;

    /**
     * Created in onCreate; paused and resumed with the activity and drives the update dialog's
     * progress bar.
     */
    AppDownloadManager mDownloadManager;
    FragmentManager fragmentManager;


    /**
     * Tab index from 0 to 3, set by setNavPosition and read by setBarColor; it stays 0 until a tab
     * is mapped.
     */
    private int mCurrentIndex = 0;

    /**
     * These four are filled only by onNewIntent, from extras of the same names.
     */
    private String user_openId;
    private String accessToken;
    private String refreshToken;
    private String scope;

    /**
     * The home fragment is found by the tag String.valueOf(R.id.nav_home). Returning false refuses
     * the selection, so the bar keeps its current highlight.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (fragmentManager.findFragmentByTag(String.valueOf(R.id.nav_home)) == null) {
                return false; // no tab before commonData has answered (loadData)
            }
            getPresenter().selectTab(item.getItemId());
            return true;
        }
    };

    /**
     * Work that needs the server's common data waits in loadData until setCommonData arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        CalendarReminderUtils.checkAndAddCalendarAccount(this);
        // Passed on unchanged to initContentContainer in loadData.
        dataString = getIntent().getStringExtra("dataString");
        mDownloadManager = new AppDownloadManager(this);
        navigation = findViewById(R.id.navigation);
        // A null tint list makes the bar draw the icons in their own colours instead of tinting
        // them.
        navigation.setItemIconTintList(null);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        fragmentManager = getSupportFragmentManager();
        // Must come last: its answer, through setCommonData, triggers loadData, which uses
        // fragmentManager and the navigation view set above.
        getPresenter().commonData();
    }

    /**
     * Order matters: the container is built with commonDataBean before the home tab is selected.
     * The update check runs with isManual false, so an up-to-date app shows no toast.
     */
    private void loadData() {
        getPresenter().start();
        getPresenter().initContentContainer(fragmentManager, R.id.container, dataString, commonDataBean);
        getPresenter().selectTab(R.id.nav_home);
        getPresenter().checkUpdate(AppUtil.getVersionName(provideContext()), false);
    }


    @Override
    public MainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Maps the four menu ids to 0 to 3; an unknown id leaves the index unchanged. The bar is
     * restyled either way, e.g. nav_find gives index 2 and a translucent bar with light icons.
     */
    @Override
    public void setNavPosition(int itemId) {
        switch (itemId) {
            case R.id.nav_home:
                mCurrentIndex = 0;
                break;
            case R.id.nav_plan:
                mCurrentIndex = 1;
                break;
            case R.id.nav_find:
                mCurrentIndex = 2;
                break;
            case R.id.nav_mine:
                mCurrentIndex = 3;
                break;
        }

        setBarColor();
    }

    /**
     * The extra is read back in onCreate and onNewIntent.
     */
    public static Intent newIntent(Context context, String dataString) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("dataString", dataString);
        return intent;
    }

    /**
     * Time of the last back press that showed the toast; 0 makes the first press always show it.
     */
    private long exitTime = 0;

    /**
     * The first back press shows a toast and is consumed. A second press within 3000 ms goes to
     * the default handling. Example: presses at 10000 and 12000 differ by 2000, so the second one
     * exits; a press at 14000 after one at 10000 differs by 4000 and shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                ToastUtil.showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing while notifications are enabled. Reached from toCheckOther and from the policy
     * popup's dismiss listener.
     */
    private void checkSet() {
        boolean isEnable = NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
        if (!isEnable) {
            YSDialog dialog = YSDialog.newInstance("", "为了不错过重要的消息通知，请您打开通知权限", "去设置", "不了");
            // Shown before the listener is attached; the listener is still set before any tap can
            // arrive.
            dialog.show(getSupportFragmentManager(), "");
            dialog.setOnDialogListener(new YSDialog.OnDialogListener() {
                @Override
                public void onDialogClick(Boolean isClick) {
                    if (isClick) {
                        requestNotificationPermission();
                    }
                }
            });
        }
    }

    /**
     * API 26 and up use the platform package extra, 21 to 25 pass the package and uid under their
     * own keys, and 19 opens the app details page. Older versions start nothing.
     */
    protected void requestNotificationPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }


    /**
     * setIntent makes later getIntent calls return this intent. dataString is refreshed but not
     * sent to the presenter here; it reaches initContentContainer only if loadData runs again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        dataString = getIntent().getStringExtra("dataString");
        user_openId = intent.getStringExtra("openId");
        accessToken = intent.getStringExtra("accessToken");
        refreshToken = intent.getStringExtra("refreshToken");
        scope = intent.getStringExtra("scope");
        YSLogUtil.i("user_openId----", user_openId);
        YSLogUtil.i("scope----", scope);
    }

    String dataString;
    CommonDataBean commonDataBean;

    /**
     * Stored before loadData because initContentContainer, the policy links and
     * earnGoldCoinSucceed all read commonDataBean.
     */
    @Override
    public void setCommonData(CommonDataBean commonDataBean) {
        this.commonDataBean = commonDataBean;
        loadData();
    }


    /**
     * A null bean is ignored. Otherwise an analytics event is logged, and taskName is added only
     * when non-empty. Types 3, 1 and 4 each post their own success event; type 3 also carries the
     * sign days and a time from DateUtils.getTimeByHourMin(0, 0). Any other type posts none.
     */
    @Override
    public void earnGoldCoinSucceed(EarnGoldCoinBean earnGoldCoinBean) {
        if (earnGoldCoinBean != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", earnGoldCoinBean.getType());
            params.put("taskId", earnGoldCoinBean.getType());
            params.put("isDouble", earnGoldCoinBean.isDouble());
            params.put("userId", UserManager.getInstance().getUserId());
            if (!TextUtils.isEmpty(earnGoldCoinBean.getTaskName())) {
                params.put("taskName", earnGoldCoinBean.getTaskName());
            }
            MobclickAgent.onEventObject(provideContext(), "water_earn_gold", params);

            switch (earnGoldCoinBean.getType()) {
                case 3:
                    RxBus.getInstance().post(new EarnGoldCoinSuccessEvent(3, earnGoldCoinBean.getSignDays(), DateUtils.getTimeByHourMin(0, 0)));
                    break;
                case 1:
                    RxBus.getInstance().post(new EarnGoldCoinSuccessEvent(1));
                    break;
                case 4:
                    RxBus.getInstance().post(new EarnGoldCoinSuccessEvent(4));
                    break;
            }
            // When earning is enabled, the wallet event and the reward screen replace the plain
            // toast.
            if (commonDataBean != null && commonDataBean.isOpenEarn()) {
                RxBus.getInstance().post(new AccountWalletEvent(earnGoldCoinBean.getAllGoldValue(), earnGoldCoinBean.getGoldValue()));
                CommonRouter.toRewardResultActivity(this, earnGoldCoinBean);
            } else {
                ToastUtil.showToast("成功");
            }
        }

    }

    /**
     * The tag and the alias are sent with the same sequence number.
     */
    public void jpushInit(int sequence, String houseId, String userId) {
        Set<String> set = new HashSet<>();
        set.add("water");
        JPushInterface.setTags(provideContext(), sequence, set);  //设置标签
        JPushInterface.setAlias(provideContext(), sequence, userId);  //设置别名
    }


    /**
     * Set by updateCancel. downloadFile checks it for each chunk and before installing.
     */
    boolean isCancelUpdate = false;
    /**
     * The last version offered. toOperate uses it to retry, and updateCancel reads its status to
     * tell a forced update.
     */
    VersionInfoBean versionInfo;

    /**
     * With no result or the same version there is no dialog: a toast only when manual, then the
     * chain goes on to toCheckOther. Otherwise a dialog that can't be cancelled opens; status 0
     * adds a skip button, status 1 hides the cancel button, and other statuses do neither.
     */
    @Override
    public void showUpdate(VersionInfoBean result, boolean isManual) {
        // Plain string equality, so any different code, older or newer, opens the dialog; "1.2.0"
        // against "1.2.0" does not.
        if (result == null || result.getCode().equals(AppUtil.getVersionName(provideContext()))) {
            if (isManual) {
                ToastUtil.showToast("当前版本为最新版本，不需要更新");
            }
            toCheckOther();
            return;
        }
        versionInfo = result;
        // Anchored to whichever activity AppManager reports as current.
        updateDialog = new AppUpdateDialog(AppManager.getInstance().currentActivity(), "版本更新", result.getCode());
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        switch (result.getStatus()) {
            case 0://0的时候可以跳过升级
                updateDialog.setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateDialog.dismiss();
                        toCheckOther();
                    }
                });
                break;
            case 1://1 不能跳过升级
                updateDialog.setCancelGone();
                break;

        }
        updateDialog.setCancleListener(
                (v) -> updateCancel()
        );

        updateDialog.setRightListener(
                (v) -> updateRightBtn(result)
        );
        updateDialog.show();
    }

    AppUpdateDialog updateDialog;

    /**
     * Also called when downloadFile fails. For a forced update (status 1) the main screen is
     * finished; otherwise start-up goes on to the policy and notification checks.
     */
    public void updateCancel() {
        isCancelUpdate = true;
        updateDialog.dismiss();
        if (versionInfo != null && 1 == versionInfo.getStatus()) {
            AppManager.getInstance().finishActivity(MainActivity.class);
        } else {
            toCheckOther();
        }
    }

    /**
     * Without the storage permission it only asks for it with request code 10000, and toOperate
     * calls back in here. With the permission it hides the buttons and names the file "water" +
     * code + ".apk".
     */
    public void updateRightBtn(VersionInfoBean versionInfoBean) {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            updateDialog.setButtonGone();
            versionInfoBean.setAppName(StringUtil.joinString("water", versionInfoBean.getCode(), ".apk"));
            versionInfoBean.setName("健康喝水计划");
            mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                @Override
                public void update(int finishSize, int totalSize) {
                    // Percent of bytes done, e.g. 512 of 2048 gives 25. If totalSize is 0, the
                    // double division gives NaN or infinity instead of throwing.
                    updateDialog.setProgressbarValue((int) (finishSize * 100.0 / totalSize));
                    // The totalSize check keeps a 0-of-0 report from closing the dialog.
                    if (finishSize == totalSize && totalSize != 0) {
                        updateDialog.dismiss();
                    }
                }
            });
            mDownloadManager.downloadApk(versionInfoBean);
        } else {
            ActivityCompat.requestPermissions
                    (
                            AppManager.getInstance().currentActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            10000
                    );
        }
    }

    @Override
    public void toOperate(int operateCode) {
        // storage granted (request 10000 from updateRightBtn): the download starts
        if (operateCode == 10000 && versionInfo != null) {
            updateRightBtn(versionInfo);
        }
    }

    /**
     * Until "showPolicy" has been stored as true, the policy popup comes first, and its dismissal
     * leads to checkSet.
     */
    public void toCheckOther() {
        boolean showPolicy = SharedPreferencesUtils.getBoolean(provideContext(), "showPolicy");
        if (!showPolicy) {
            // Posted to the navigation view's queue so the popup is shown later from the message
            // loop, with the anchor view attached.
            navigation.post(new Runnable() {
                @Override
                public void run() {
                    showWindow();
                }
            });
        } else {
            checkSet();
        }
    }

    /**
     * Null after either popup button has dismissed it.
     */
    PopupWindow mPopupWindow;

    /**
     * Skipped if the activity is finishing. Both buttons dismiss the popup, so the notification
     * check follows whether the policy is accepted or declined.
     */
    private void showWindow() {
        if (!isFinishing()) {
            mPopupWindow = new MyPopTools(CommonConfig.POP_DOWNTOUP).getPopWindow(R.layout.activity_policy, this
                    , ViewGroup.LayoutParams.MATCH_PARENT);
            // Outside taps don't close the popup, so only its two buttons end it.
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    checkSet();
                }
            });

            View popupView = mPopupWindow.getContentView();
            TextView tvCancel = popupView.findViewById(R.id.tv_cancel);
            TextView tvOk = popupView.findViewById(R.id.tv_ok);
            TextView tvContent = popupView.findViewById(R.id.tv_content);
            setPopClick(tvContent);
            tvOk.setOnClickListener(v -> {
                policyClick();
            });
            tvCancel.setOnClickListener(
                    (v) -> {
                        // declined: not stored, so the popup comes again at the next start
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
            );
            fitPopupWindowOverStatusBar(mPopupWindow, true);
            mPopupWindow.showAtLocation(navigation, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Dismissing fires the popup's listener, which calls checkSet. The stored flag makes later
     * starts skip the popup.
     */
    public void policyClick() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }

        SharedPreferencesUtils.
                putBoolean(provideContext(), "showPolicy", true);
    }

    /**
     * Appends five string pieces; the start piece is formatted with the app name in both
     * placeholders. Each clickable span covers a whole piece and opens the matching link from
     * commonDataBean, doing nothing while it is null. append adds to the existing text, so each
     * call adds the text again.
     */
    public void setPopClick(TextView infoTv) {
        String appname = getResources().getString(R.string.app_name);

        String protocol_start = String.format(getString(R.string.ys_protocol_start), appname, appname);
        String protocol_userprotocol = getString(R.string.ys_user_protocol);
        String protocol_and = getString(R.string.ys_and);
        String protocol_privacy_policy = getString(R.string.ys_privacy_policy);
        String protocol_end = getString(R.string.ys_protocol_end);
        SpannableString spProtocolStart = new SpannableString(protocol_start);
        SpannableString spProtocolUserProtocol = new SpannableString(protocol_userprotocol);
        SpannableString spProtocolAnd = new SpannableString(protocol_and);
        SpannableString spProtocolPrivacyPolicy = new SpannableString(protocol_privacy_policy);
        SpannableString spProtocolEnd = new SpannableString(protocol_end);
        spProtocolUserProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (null != commonDataBean) {
                    CommonRouter.toYSWebviewActivity(provideContext(), new WebViewBean(commonDataBean.getUserProtocol()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));// 设置同一颜色
                ds.setUnderlineText(false);// 不设置下划线
            }

        }, 0, spProtocolUserProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spProtocolPrivacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (null != commonDataBean) {
                    CommonRouter.toYSWebviewActivity(provideContext(), new WebViewBean(commonDataBean.getPrivacyPolicy()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));// 设置同一颜色
                ds.setUnderlineText(false);// 不设置下划线
            }
        }, 0, spProtocolPrivacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoTv.append(spProtocolStart);
        infoTv.append(spProtocolUserProtocol);
        infoTv.append(spProtocolAnd);
        infoTv.append(spProtocolPrivacyPolicy);
        infoTv.append(spProtocolEnd);
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        infoTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs on a new thread and writes ys_water.apk under the external Pictures folder. Progress
     * and the final dismiss are posted back with runOnUiThread because the dialog is a view. An
     * IOException shows a toast and goes through updateCancel.
     */
    protected void downloadFile(String loadurl) {
        YSLogUtil.i("loadurl----", loadurl);
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(loadurl);
                    URLConnection connection = url.openConnection();
                    connection.setConnectTimeout(5000);
                    InputStream in = connection.getInputStream();
                    String saveDir = Environment.getExternalStorageDirectory() + "/Pictures";
                    File saveFile = new File(saveDir);
                    if (!saveFile.exists()) {
                        saveFile.mkdirs();
                    }
                    installFile = new File(saveDir, "ys_water.apk");
                    installFile.createNewFile();

                    FileOutputStream fos = new FileOutputStream(installFile);
                    BufferedInputStream bis = new BufferedInputStream(in);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    // Percent per byte. Example: a content length of 2,000,000 gives 0.00005, so
                    // 1,000,000 bytes read shows 50. An unknown length of -1 gives negative
                    // values.
                    double dProPercent = 100.0 / connection.getContentLength();
                    while ((len = bis.read(buffer)) != -1) {
                        // After a cancel the loop still reads to the end but writes and reports
                        // nothing.
                        if (!isCancelUpdate) {
                            fos.write(buffer, 0, len);
                            total += len;
                            final int progress = (int) (total * dProPercent); //计算进度条位置
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateDialog.setProgressbarValue(progress);
                                }
                            });
                        }

                    }
                    fos.close();
                    bis.close();
                    in.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDialog.dismiss();
                            if (!isCancelUpdate) {
                                checkUnknownResource();
                            }
                        }
                    });
                } catch (final IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("更新失败，请稍候重试");
                            updateCancel();
                        }
                    });
                    YSLogUtil.e(e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Written by downloadFile and read by the install steps, including after the unknown-sources
     * settings screen returns.
     */
    File installFile;

    /**
     * On API 26 and up, installing needs the unknown-sources permission. Without it a dialog that
     * can't be cancelled sends the user to settings with request code 250. Lower versions install
     * directly.
     */
    private void checkUnknownResource() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先判断是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.getInstance().currentActivity());
                builder.setTitle("温馨提示");
                builder.setCancelable(false);
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
                builder.setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startInstallPermissionSettingActivity();
                    }
                });
                builder.create().show();
            } else {
                //有权限，开始安装应用程序
                installApk(installFile);
            }
        } else {
            installApk(installFile);
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YSLogUtil.i(file.getAbsolutePath());

        if (file.isFile() && file.exists()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                YSLogUtil.i(file.getAbsolutePath(), "-----------fileprovider------------", "com.ixvatia.health.fileprovider");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = YSProvider.getUriForFile(AppManager.getInstance().currentActivity(), "com.ixvatia.health.fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            startActivity(intent);
            AppManager.getInstance().finishAllActivity();
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * onActivityResult matches request code 250.
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 250);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for 250 retries the install; any other result leaves the app as it is.
        if (resultCode == RESULT_OK && requestCode == 250) {
            installApk(installFile);
        }
    }


    /**
     * A chooser opens when some activity can handle the URL; otherwise a toast is shown.
     */
    public static void openBrowser(Context context, String url) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.showToast("请下载浏览器");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current tab's status bar style each time the screen returns.
        setBarColor();
        if (null != mDownloadManager) {
            mDownloadManager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mDownloadManager) {
            mDownloadManager.onPause();
        }
    }

    /**
     * Index 0 or 1: dark icons on a fully transparent bar. Index 2: translucent bar with light
     * icons. Index 3 (and any other value): translucent bar with dark icons.
     */
    public void setBarColor() {
        if (mCurrentIndex == 0 || mCurrentIndex == 1) {
            StatusBarUtil.setStatusBarDarkTheme(this, true);
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00000000"));
        } else {
            if (mCurrentIndex == 2) {
                StatusBarUtil.setTranslucentStatus(this);
                StatusBarUtil.setStatusBarDarkTheme(this, false);
            } else {
                StatusBarUtil.setTranslucentStatus(this);
                StatusBarUtil.setStatusBarDarkTheme(this, true);
            }

        }
    }

}
