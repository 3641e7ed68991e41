/*
 * Shows a full-screen launch ad and then leaves for the guide or main screen. onCreate sets up the
 * window and calls checkPermission, which either requests the missing permissions or calls
 * toOperate directly. toOperate marks the permission step done and requests an ad from one of two
 * ad SDKs, alternating between them on each launch through a stored channel value. The two flags
 * isPermissionFinish and isDownTimeFinish are shared between the permission step and every ad
 * callback. checkSplash navigates only when both flags are true, so whichever step reports last
 * triggers goToMainActivity.
 */
package com.ixvatia.library.common.feature.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.feature.adv.toutiao.TTAdManagerHolder;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.UIUtils;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告页展示
 */
public class SplashActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; both ad SDKs render their splash view into this container.
     */
    @BindView(R2.id.splash_container)
    FrameLayout splashContainer;

    //是否使用Express模板广告的代码位参数
    private boolean mIsExpress = false;
    /**
     * Passed to loadSplashAd as the request timeout. When it runs out, onTimeout marks the ad step
     * finished.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Created only on the "tt" branch of toOperate, and loadSplashAd relies on it being set before
     * it runs.
     */
    private TTAdNative mTTAdNative;

    /**
     * 是否广告计数完毕
     */
    private boolean isDownTimeFinish = false;

    /**
     * 是否权限申请完毕
     */
    private boolean isPermissionFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The content view is set only after the window features above, because
        // requestWindowFeature must come before setContentView. ButterKnife.bind then finds
        // splash_container in this inflated layout, so it must follow setContentView.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // 没有所需权限则申请权限
        checkPermission();
    }

    /**
     * Reads optional launch extras. "is_express" sets mIsExpress, which loadSplashAd reads, so the
     * tt branch calls this before requesting the ad.
     */
    private void getExtraInfo(String spId) {
        Intent intent = getIntent();
        // With no intent, mIsExpress keeps its false default.
        if (intent == null) {
            return;
        }
        String testSpId = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(testSpId)) {
            spId = testSpId;
        }
        //是否用户加载Express的代码位参数
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    /**
     * A false isFirstUse flag routes to the guide screen, otherwise to the main screen (handed the
     * pushed data a tapped notification started the app with). finish() removes the splash from
     * the back stack either way.
     */
    public void goToMainActivity() {
        if (!SharedPreferencesUtils.getBoolean(provideContext(), "isFirstUse")) {
            CommonRouter.toGuideActivity(SplashActivity.this, true);
        } else {
            String dataString = getIntent().getStringExtra("dataString");
            // When the app was opened without pushed data, the main screen receives the marker
            // "noGuide" instead.
            CommonRouter.toMainActivity(SplashActivity.this, TextUtils.isEmpty(dataString) ? "noGuide" : dataString);
        }
        finish();
    }

    @Override
    public void toOperate(int operate) {
        super.toOperate(operate);

        //权限申请完毕，若计数也完毕则跳转主页
        isPermissionFinish = true;
        // On the first call no ad has been requested yet, so this navigates only if an ad step has
        // already finished. Otherwise the ad callbacks complete the pair later.
        checkSplash();
        //加载开屏广告，渠道在tx和tt之间轮换
        String splashChannel = StringUtil.getAdvSplashChannel(provideContext());
        Map<String, Object> splashEventMap = new HashMap<>();
        splashEventMap.put("channel", splashChannel);
        switch (splashChannel) {
            case "tx":
                StringUtil.setAdvSplashChannel(provideContext(), "tt");
                String spaceId = getResources().getString(R.string.tx_splash_id);
                // On this branch, the dismissed and no-ad callbacks of splashADListener are what
                // complete the ad step.
                fetchSplashAD(this, splashContainer, spaceId, splashADListener, 0);
                break;
            case "tt":
                spaceId = getResources().getString(R.string.tt_splash_id);
                StringUtil.setAdvSplashChannel(provideContext(), "tx");
                //创建TTAdNative对象,用于调用广告请求接口
                mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
                //读取Intent中的参数
                getExtraInfo(spaceId);
                //执行广告请求
                loadSplashAd(spaceId);
                break;
            default:
                break;
        }
        // Logs the chosen channel as a "water_splash" analytics event through MobclickAgent on
        // every branch, including the default one.
        MobclickAgent.onEventObject(provideContext(), "water_splash", splashEventMap);
    }

    /**
     * Kept in a field so the SplashAD instance stays referenced after fetchSplashAD returns.
     */
    private SplashAD splashAD;
    private long fetchSplashADTime = 0;
    //对用户的操作做出相应的处理
    SplashADListener splashADListener = new SplashADListener() {
        @Override
        public void onADClicked() {
        }

        @Override
        public void onADTick(long arg0) {
        }

        @Override
        public void onADPresent() {
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onADLoaded(long arg0) {
        }

        // Only dismissal and a no-ad result move the flow forward; the other callbacks above are
        // empty.
        @Override
        public void onADDismissed() {
            isDownTimeFinish = true;
            checkSplash();
        }

        @Override
        public void onNoAD(AdError arg0) {
            // A failed fetch counts as a finished ad, so the user still leaves the splash.
            isDownTimeFinish = true;
            checkSplash();
        }
    };

    /**
     * Gate for leaving the splash: both the permission step and the ad step must have reported.
     * Each callback sets only its own flag and then calls this, so goToMainActivity runs once the
     * second one arrives.
     */
    public void checkSplash() {
        if (isPermissionFinish && isDownTimeFinish) {
            goToMainActivity();
        }
    }

    /**
     * Collects only the permissions that hasPermission reports as missing, in a fixed order. It
     * requests them together with request code 0, or completes the permission step at once through
     * toOperate(0) when none are missing.
     */
    public void checkPermission() {
        List<String> permissions = new ArrayList<>();
        boolean permissionGrant_READ_PHONE_STATE = hasPermission(Manifest.permission.READ_PHONE_STATE);
        boolean permissionGrant_CALL_PHONE = hasPermission(Manifest.permission.CALL_PHONE);
        boolean permissionGrant_WRITE_EXTERNAL_STORAGE = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean permissionGrant_WRITE_CALENDAR = hasPermission(Manifest.permission.WRITE_CALENDAR);
        boolean permissionGrant_READ_CALENDAR = hasPermission(Manifest.permission.READ_CALENDAR);
        boolean permissionGrant_ACCESS_COARSE_LOCATION = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean permissionGrant_ACCESS_FINE_LOCATION = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);

        if (!permissionGrant_READ_PHONE_STATE) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!permissionGrant_CALL_PHONE) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (!permissionGrant_WRITE_EXTERNAL_STORAGE) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissionGrant_WRITE_CALENDAR) {
            permissions.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (!permissionGrant_READ_CALENDAR) {
            permissions.add(Manifest.permission.READ_CALENDAR);
        }
        if (!permissionGrant_ACCESS_COARSE_LOCATION) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!permissionGrant_ACCESS_FINE_LOCATION) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // For example, if only the two location permissions are missing, the array holds just
        // those two. An empty list skips the system dialog entirely.
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 0);
        } else {
            toOperate(0);
        }
    }

    /**
     * 请求广告
     */
    private void loadSplashAd(String codeId) {
        AdSlot adSlot;
        // Screen size in dp. For example, 392.7 x 850.9 is truncated to 392 x 850 for the image
        // size but passed as floats for the express view size.
        float width = UIUtils.getScreenWidthDp(this);
        float height = UIUtils.getScreenHeightDp(this);
        // Both branches set the image size; only the express branch also sets the express view
        // size.
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setImageAcceptedSize((int) width, (int) height)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize((int) width, (int) height)
                    .build();
        }

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // An error and a timeout both complete the ad step, so the splash does not wait
                // for an ad that will never show.
                isDownTimeFinish = true;
                checkSplash();
            }

            @Override
            public void onTimeout() {
                isDownTimeFinish = true;
                checkSplash();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                YSLogUtil.d("开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad is attached only while the activity is not finishing and the container is
                // bound. Otherwise the ad step is marked finished at once.
                if (view != null && splashContainer != null && !SplashActivity.this.isFinishing()) {
                    // Clears any earlier child so that only this ad fills the container.
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    isDownTimeFinish = true;
                    checkSplash();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        YSLogUtil.d("onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        YSLogUtil.d("onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        YSLogUtil.d("onAdSkip");
                        // Skipping and the countdown ending both finish the ad step, whereas a
                        // click or a show only logs.
                        isDownTimeFinish = true;
                        checkSplash();
                    }

                    @Override
                    public void onAdTimeOver() {
                        YSLogUtil.d("onAdTimeOver");
                        isDownTimeFinish = true;
                        checkSplash();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        // fetchAndShowIn renders the ad directly into adContainer, and results arrive through
        // adListener.
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the user cannot leave the splash with it; leaving happens
        // through goToMainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is created; the screen is driven by the permission and ad callbacks.
        return null;
    }
}
