/*
 * Shows a full-screen page that loads one full-screen ad and one banner ad from a single channel,
 * then offers a close label once a countdown ends. onCreate reads the stored channel, stores the
 * other one for the next launch, and starts that channel's two loaders. Their SDK callbacks place
 * the rendered views into advContainer and bannerContainer. A five-second CountDownTimer turns
 * tvDownTime into a close button, and tapping it posts a reward bean on RxBus before finishing.
 * The ad objects kept in fields are released in onDestroy together with the timer.
 */
package com.ixvatia.library.common.feature.earn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.feature.adv.toutiao.TTAdManagerHolder;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.util.List;

/**
 * Full-screen ad page; its views are bound from R.layout.activity_image by ButterKnife in
 * onCreate.
 */
public class ImageActivity extends AppCompatActivity {

    //插屏广告
    @BindView(R2.id.adv_container)
    FrameLayout advContainer;
    //插屏广告
    private TTAdNative mTTAdNative;
    /**
     * Full-screen ad from the TT loader, kept so onDestroy can destroy it.
     */
    TTNativeExpressAd mTTAd;
    /**
     * Request for the TT full-screen ad, rebuilt on each showTTAdv call.
     */
    AdSlot adSlot;
    //广点通插屏
    private NativeExpressADView nativeExpressADView;
    /**
     * TX loader; nativeExpressADListener receives its results.
     */
    NativeExpressAD nativeExpressAD;

    //banner广告
    @BindView(R2.id.banner_container)
    FrameLayout bannerContainer;
    /**
     * Channel value read in onCreate; only "tx" and "tt" lead to ad requests.
     */
    String imageChannel;
    //tt banner广告
    TTNativeExpressAd bannerTTAdv;
    //广点通广告
    UnifiedBannerView txBannerv;
    //倒计时
    @BindView(R2.id.tv_downTime)
    TextView tvDownTime;
    //计时间隔
    CountDownTimer mCountDownTimer;
    /**
     * Defaults to false; while false, onADLoaded attaches and renders the loaded view at once.
     */
    private boolean isPreloadVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; the three view fields are null before this call.
        ButterKnife.bind(this);

        // Created before the switch because showTTAdv and toTTBannerAdv both use it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        imageChannel = StringUtil.getAdvImageChannel(this);
        // 两个广告渠道轮流展示，下次使用另一个渠道
        switch (imageChannel) {
            case "tx":
                StringUtil.setAdvImageChannel(this, "tt");
                showTXAdv();
                toTXBanner();
                break;
            case "tt":
                StringUtil.setAdvImageChannel(this, "tx");
                showTTAdv();
                toTTBannerAdv();
                break;
            case "dm":
            case "bd":
            default:
                break;
        }
        // Started whatever the channel, so the close label appears even when no ad loads.
        downTime(5000);
    }

    /*********
     * 广点通插屏
     ***********/
    NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // The container may have been hidden by an earlier onADClosed, so it is shown again
            // before use.
            if (advContainer.getVisibility() != View.VISIBLE) {
                advContainer.setVisibility(View.VISIBLE);
            }

            // Removes any earlier ad so only one full-screen view is shown at a time.
            if (advContainer.getChildCount() > 0) {
                advContainer.removeAllViews();
            }
            // Kept in a field so onDestroy can destroy it even when it was not attached.
            nativeExpressADView = adList.get(0);
            if (!isPreloadVideo) {
                advContainer.addView(nativeExpressADView);
                nativeExpressADView.render();
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            // Hides the container once the user closes the ad, leaving the countdown label usable.
            if (advContainer != null && advContainer.getChildCount() > 0) {
                advContainer.removeAllViews();
                advContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onNoAD(AdError adError) {
        }
    };

    /**
     * Requests one full-width ad whose height adapts to its content, with video policy 1.
     */
    public void showTXAdv() {
        try {
            String placementId = getResources().getString(R.string.tx_insert_image_id);
            nativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), placementId, nativeExpressADListener);
            nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, this));
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {

        }
    }

    /**
     * Maps a status to a video play policy: 1 gives 1, 2 gives 2, 0 gives 1 on a connected WiFi
     * network and 2 otherwise, and any other status gives 0. Example: status 0 with no WiFi
     * network info returns 2.
     */
    public static int getVideoPlayPolicy(int status, Context context) {
        int playPolicy = 0;
        if (status == 1) {
            playPolicy = 1;
        } else if (status == 0) {
            // WiFi连接时为1，否则为2
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A missing NetworkInfo counts as not connected, so the result falls to 2.
            boolean isWifi = networkInfo != null && networkInfo.isConnected();
            if (isWifi) {
                playPolicy = 1;
            } else {
                playPolicy = 2;
            }
        } else if (status == 2) {
            playPolicy = 2;
        }
        return playPolicy;
    }


    /****************
     * 广点通banner
     ****************/
    private void toTXBanner() {

        // banner宽高比为6.4:1
        if (txBannerv != null) {
            // Removes and destroys the previous banner so a repeated call never leaves two banners
            // in the container.
            bannerContainer.removeView(txBannerv);
            txBannerv.destroy();
        }
        String placementId = getResources().getString(R.string.tx_banner_id);
        txBannerv = new UnifiedBannerView(this, placementId, txBannerADListener);
        // Passes a refresh interval of 30 to the SDK so the banner rotates by itself.
        txBannerv.setRefresh(30);
        // Attached before loading, so the banner fills its space in the layout as soon as data
        // arrives.
        bannerContainer.addView(txBannerv, getUnifiedBannerLayoutParams());

        /* 发起广告请求，收到广告数据后会展示数据 */
        txBannerv.loadAD();
    }

    UnifiedBannerADListener txBannerADListener = new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {

        }

        /**
         * banner广告曝光回调
         */
        @Override
        public void onADExposure() {

        }

        @Override
        public void onADClosed() {
        }

        /**
         * banner广告点击回调
         */
        @Override
        public void onADClicked() {
            // Gives feedback while the tapped banner's target opens.
            ToastUtil.showToast("正在加载中...");
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADCloseOverlay() {
        }

        /**
         * banner广告成功加载的回调
         */
        @Override
        public void onADReceive() {
        }

    };

    /**
     * 获取banner广告的大小
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // Width is the full display width and height is width divided by 6.4, rounded. Example: a
        // 1080-pixel-wide display gives 1080 / 6.4 = 168.75, so 169 pixels.
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        return new FrameLayout.LayoutParams(outPoint.x, Math.round(outPoint.x / 6.4f));
    }


    //加载广告
    public void showTTAdv() {
        // Asks for one 360 by 540 dp express ad; the view arrives later through bindTTAdListener's
        // onRenderSuccess.
        String codeId = getResources().getString(R.string.tt_insert_image_id);
        adSlot = new AdSlot.Builder().setCodeId(codeId)
                //是否支持DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(360, 540)
                .setImageAcceptedSize(360, 540)
                .build();
        //调用广告 展示在 advContainer 中
        advContainer.setVisibility(View.VISIBLE);
        // The container is shown before loading, so it is visible but empty until rendering
        // succeeds.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Clears anything left in the container after a failed load.
                advContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result leaves the container as it is.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Stored in mTTAd so onDestroy can release it.
                mTTAd = list.get(0);
                bindTTAdListener(mTTAd);
                // Rendering runs after the listener is set, so onRenderSuccess is sure to receive
                // the view.
                mTTAd.render();
            }
        });
    }


    //插屏广告-展示
    private void bindTTAdListener(TTNativeExpressAd ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                YSLogUtil.i("TT 广告关闭");
            }

            @Override
            public void onAdClicked(View view, int i) {
                YSLogUtil.i("TT 广告被点击");
            }

            @Override
            public void onAdShow(View view, int i) {
                YSLogUtil.i("TT 广告显示");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                YSLogUtil.i("TT 广告失败" + s + i);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                YSLogUtil.i("TT 广告填充");
                // Replaces any earlier content with the rendered view; the null check covers a
                // callback arriving after the bindings are gone.
                if (advContainer != null) {
                    advContainer.removeAllViews();
                    advContainer.addView(view);
                }
            }
        });
        //可选，下载监听设置
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    /**
     * Builds the launch intent and carries the bean under the key "earnBean".
     */
    public static Intent newIntent(Context context, EarnGoldCoinBean earnBean) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("earnBean", earnBean);
        return intent;
    }

    /****************
     * TT banner
     *************/
    //banner广告
    public void toTTBannerAdv() {
        // Asks for one banner sized 360 by 240 dp; the rendered view reaches bannerContainer
        // through bindAdListener.
        String codeId = getResources().getString(R.string.tt_banner_3_2_id);
        // 设置广告请求参数
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(360, 240)
                .setImageAcceptedSize(640, 160)
                .setAdCount(1)
                .build();
        mTTAdNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                // Clears the banner area after a failed load; the null check covers a callback
                // after teardown.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                bannerTTAdv = ads.get(0);
                // Sets the carousel interval to 5,000 ms.
                bannerTTAdv.setSlideIntervalTime(5 * 1000);
                // The listener is set before render so the rendered view reaches the container.
                bindAdListener(bannerTTAdv);
                bannerTTAdv.render();
            }
        });

    }

    /**
     * Receives the TT banner's render result and puts it into bannerContainer.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ToastUtil.testLog("正在加载中...");
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                if (bannerContainer != null) {
                    // Removing first keeps a single banner view in the container even if rendering
                    // reports success more than once.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);//必须先移除，然后再添加
                }
            }
        });
        //可选，下载监听设置
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases every ad object that may have been created, whichever channel ran.
        super.onDestroy();
        //销毁banner广告
        if (bannerTTAdv != null) {
            bannerTTAdv.destroy();
            // Cleared so a later null check skips the destroyed banner.
            bannerTTAdv = null;
        }
        if (txBannerv != null) {
            txBannerv.destroy();
        }
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        // The full-screen ads of either channel are released too.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Cancels the countdown so its callbacks do not touch views after the page is gone.
        closeDownTimer();
    }


    /***********************
     * 倒计时开始
     *************************/
    private void downTime(long millisInFuture) {
        // Cancels any running timer first, so repeated calls never leave two timers updating the
        // label.
        closeDownTimer();
        // Ticks every 1,000 ms across millisInFuture.
        mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long l) {
                // With 1,000 ms or less left, the close state is shown one tick early rather than
                // waiting for the real onFinish, which then runs again without harm.
                if (l <= 1000) {
                    onFinish();
                } else {
                    // Integer division truncates, so 4,998 ms left shows "4".
                    tvDownTime.setText(String.valueOf(l / 1000));
                }
            }

            @Override
            public void onFinish() {
                tvDownTime.setText("关闭");
                // Makes the label clickable so onViewClicked can close the page.
                tvDownTime.setEnabled(true);
            }
        }.start();
    }

    /**
     * Nulls the field after cancelling, so a second call does nothing.
     */
    public void closeDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    @OnClick(R2.id.tv_downTime)
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the countdown label leads to the reward and close.
        if (id == R.id.tv_downTime) {
            // Posts the reward bean to RxBus subscribers before the page closes.
            RxBus.getInstance().post(new EarnGoldCoinBean(5, true, "恭喜您获得#枚金币", "恭喜您获得#枚金币"));
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the page with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key without calling super, so the superclass's key handling never
        // runs on this page.
        return true;
    }
}
