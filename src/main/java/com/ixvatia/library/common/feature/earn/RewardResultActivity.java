/*
 * Shows a full-screen result screen after a gold-coin task, reading an EarnGoldCoinBean from the
 * launching intent to fill in hint text, coin totals and a button that doubles the reward or asks
 * the user to log in. Each launch alternates the ad source using a stored channel string: "tx"
 * loads a native unified ad and "tt" loads an interaction express ad. Native ad results reach a
 * Handler, which passes them through initTXAdv (which can wait for video caching) to showTXAdv for
 * rendering and view binding. A four-second countdown reveals the close button. onDestroy cancels
 * the timer, drops pending handler messages and destroys whichever ad was loaded.
 */
package com.ixvatia.library.common.feature.earn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.adv.toutiao.TTAdManagerHolder;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.utils.AppUtil;
import com.ixvatia.library.common.utils.GlideUtil;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Needs the "earnBean" extra that newIntent sets: onCreate checks it for null, but onViewClicked
 * reads it without a check.
 */
public class RewardResultActivity extends AppCompatActivity {

    /**
     * Message codes for RewardResultHandler. MSG_INIT_AD carries a loaded native ad in msg.obj,
     * and MSG_VIDEO_START swaps the poster image for the media view.
     */
    private static final int MSG_INIT_AD = 0;
    private static final int MSG_VIDEO_START = 1;
    /**
     * Number of ads requested from either source; only the first entry of a result list is ever
     * used.
     */
    private static final int AD_COUNT = 1;

    @BindView(R2.id.tv_down_time)
    TextView tvDownTime;
    @BindView(R2.id.tv_to_double)
    TextView tvToDouble;
    @BindView(R2.id.iv_close)
    ImageView ivClose;

    @BindView(R2.id.advertisement_container)
    FrameLayout advContainer;
    @BindView(R2.id.native_ad_container)
    NativeAdContainer nativeAdContainer;
    @BindView(R2.id.gdt_media_view)
    MediaView gdtMediaView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_download)
    TextView mDownloadButton;
    @BindView(R2.id.tv_cta_btn)
    TextView mCTAButton;

    //多图
    @BindView(R2.id.image_one)
    ImageView imageOne;
    @BindView(R2.id.image_two)
    ImageView imageTwo;
    @BindView(R2.id.image_three)
    ImageView imageThree;
    @BindView(R2.id.layout3_container)
    LinearLayout layout3Container;
    @BindView(R2.id.tv_title3)
    TextView tvTitle3;
    @BindView(R2.id.tv_desc3)
    TextView tvDesc3;

    @BindView(R2.id.image_poster)
    ImageView mImagePoster;
    /**
     * Receives the native ad's icon in renderAdUi for the poster and video layouts.
     */
    @BindView(2104)
    ImageView imgLogo;

    //文字动画
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.layout_gold_coin)
    LinearLayout layoutGoldCoin;
    @BindView(R2.id.tv_allgold)
    TextView tvAllgold;
    TextView tvTo;
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    //礼盒动画
    @BindView(R2.id.iv_to_box)
    ImageView ivRays;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so its
     * messages run on that thread alongside the view updates.
     */
    private RewardResultHandler mHandler = new RewardResultHandler();
    private NativeUnifiedADData mAdData;
    private TTAdNative mTTAdNative;
    /**
     * showTXAdv sets this to true before loading, so in this code path native video ads are always
     * preloaded before they are shown.
     */
    private boolean mPreloadVideo = false;


    NativeUnifiedAD mAdManager;
    //控制倒计时
    CountDownTimer mCountDownTimer;
    /**
     * Only "tx" or "tt" starts an ad load; any other stored value matches no case, so no ad is
     * requested and the stored channel stays the same.
     */
    String imageChannel;
    TTNativeExpressAd mTTAd;
    AdSlot adSlot;
    NativeUnifiedADData txAdvData;

    EarnGoldCoinBean earnBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_earn_reward);
        ButterKnife.bind(this);

        // Null when the intent lacks the extra, in which case onCreate skips all text setup below.
        earnBean = getIntent().getParcelableExtra("earnBean");

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        imageChannel = StringUtil.getAdvImageChannel(this);

        // 在腾讯和头条广告之间轮换
        switch (imageChannel) {
            // The next channel is stored before loading, so the following launch uses the other
            // source even if this load fails.
            case "tx": {
                StringUtil.setAdvImageChannel(this, "tt");
                showTXAdv();
                break;
            }
            case "tt": {
                StringUtil.setAdvImageChannel(this, "tx");
                showTTAdv();
                break;
            }
        }

        //动画
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // Overrides any interpolator from the animation resource so the rays turn at a steady
        // speed.
        anim.setInterpolator(new LinearInterpolator());
        ivRays.startAnimation(anim);

        tvDownTime.setVisibility(View.VISIBLE);
        // The label starts at 4 to match the 4000 ms countdown started next. The close button
        // appears only when that countdown ends.
        tvDownTime.setText(String.valueOf(4));
        downTime(4 * 1000);

        if (earnBean != null) {
            // Type 0 is treated as logged out: the drinking icon, a login prompt and a "去登录"
            // button are shown, and the coin row keeps its layout state. A tap then goes to
            // UserManager.login in onViewClicked.
            if (earnBean.getType() == 0) {
                GlideUtil.loadImage(this, R.drawable.earn_drinking, ivIcon);
                tvHint.setText("您没有登录不能领取金币哦");
                tvToDouble.setText("去登录");
            } else {
                // A '#' in the hint is replaced by the gold value, so a hint "+# coins" with
                // goldValue 50 becomes "+50 coins". A null or empty hint falls back to "完成".
                String hint = earnBean.getHintWifi();
                if (!TextUtils.isEmpty(hint)) {
                    if (hint.contains("#")) {
                        hint = hint.replace("#", String.valueOf(earnBean.getGoldValue()));
                    }
                } else {
                    hint = "完成";
                }
                tvHint.setText(hint);

                // Subtype 7 is handled like an already doubled reward, matching the check in
                // onViewClicked that skips routing for both.
                if (earnBean.isDouble() || earnBean.getSubType() == 7) {//已翻倍
                    tvToDouble.setText("完成");
                } else {
                    setDoubleText();
                }
                if (earnBean.getAllGoldValue() != 0) {
                    // The total is divided by 10000 for the money text, so 12345 becomes "1.2345"
                    // and 5 "0.0005". A total of 0 hides the whole coin row instead.
                    String money = String.format(getResources().getString(R.string.earn_dialog_money), new DecimalFormat("0.0###").format(earnBean.getAllGoldValue() / 10000d));
                    tvMoney.setText(money);
                    tvAllgold.setText(String.valueOf(earnBean.getAllGoldValue()));
                } else {
                    layoutGoldCoin.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The label follows connectivity at the time it is set, matching onViewClicked: online leads
     * to the video route ("获取翻倍金币"), offline to the image route ("获取额外奖励").
     */
    public void setDoubleText() {
        if (AppUtil.networkConnected(this)) {
            tvToDouble.setText("获取翻倍金币");
        } else {
            tvToDouble.setText("获取额外奖励");
        }
    }

    /**
     * Stores the bean under "earnBean", the key onCreate reads back.
     */
    public static Intent newIntent(Context context, EarnGoldCoinBean earn) {
        Intent intent = new Intent(context, RewardResultActivity.class);
        intent.putExtra("earnBean", earn);
        return intent;
    }

    /**
     * Close only finishes. The other two buttons route only while the reward is not doubled and
     * the subtype is not 7. tv_toImage goes to the image screen. tv_to_double logs in for type 0;
     * otherwise it sets the doubled flag before handing the bean to the video route (online) or
     * the image route (offline). The activity finishes in every case.
     */
    @OnClick({R2.id.tv_to_double, R2.id.iv_close, R2.id.tv_toImage})
    public void onViewClicked(View v) {

        int id = v.getId();
        if (id != R.id.iv_close) {
            if (!earnBean.isDouble() && earnBean.getSubType() != 7) {
                if (id == R.id.tv_toImage) {
                    CommonRouter.toRewardImageActivity(this, earnBean);
                } else {
                    if (earnBean.getType() == 0) {
                        UserManager.login(this);
                    } else {
                        earnBean.setDouble(true);
                        if (AppUtil.networkConnected(this)) {
                            CommonRouter.toEarnVideoActivity(this, earnBean);
                        } else {
                            CommonRouter.toRewardImageActivity(this, earnBean);
                        }
                    }
                }
            }
        }
        finish();

    }

    /**
     * 定时结束
     *
     * @param millisInFuture
     */
    private void downTime(long millisInFuture) {
        // Cancelling any earlier timer first keeps two timers from writing the same label.
        closeDownTimer();
        mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // On the last tick (1000 ms or less left), the close button is revealed early
                // instead of waiting for the timer's own onFinish. That onFinish later reapplies
                // the same states. Integer division truncates, so 2999 ms left shows "2" and 800
                // ms shows "0".
                if (millisUntilFinished <= 1000) {
                    onFinish();
                }
                tvDownTime.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvToDouble.setEnabled(true);
                ivClose.setVisibility(View.VISIBLE);
                tvDownTime.setVisibility(View.GONE);

            }
        }.start();
    }

    /**
     * Nulling the field makes repeated calls, such as from downTime and then onDestroy, do nothing
     * after the first.
     */
    public void closeDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * The ad view is added only in onRenderSuccess. The native container is hidden and
     * advContainer shown before the request, so advContainer stays empty until a render succeeds.
     */
    public void showTTAdv() {
        String adSlotID = getResources().getString(R.string.tt_insert_id);
        adSlot = new AdSlot.Builder()
                .setCodeId(adSlotID)
                .setSupportDeepLink(true)
                .setAdCount(AD_COUNT)
                .setExpressViewAcceptedSize(320, 213)
                .setImageAcceptedSize(640, 320)
                .build();

        nativeAdContainer.setVisibility(View.GONE);
        advContainer.setVisibility(View.VISIBLE);

        //请求广告
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                advContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves advContainer empty, with no retry.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindTTAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }


    /**
     * Of these callbacks, only onRenderSuccess changes the UI; the others just log.
     */
    private void bindTTAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                YSLogUtil.i("TT 广告关闭");
            }

            @Override
            public void onAdClicked(View view, int type) {
                YSLogUtil.i("TT 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                YSLogUtil.i("TT 广告显示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                YSLogUtil.i("TT 广告失败" + msg + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                YSLogUtil.i("TT 广告填充");
                if (advContainer != null) {
                    // Clearing first means a repeated render success replaces the ad view rather
                    // than stacking a second one.
                    advContainer.removeAllViews();
                    advContainer.addView(view);
                }
            }
        });

        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        }
    }


    /**
     * onADLoaded stores the first ad in mAdData and posts it to the handler instead of rendering
     * it directly. onNoAD changes no views.
     */
    public void showTXAdv() {
        String posId = getResources().getString(R.string.tx_insert_id);
        mAdManager = new NativeUnifiedAD(this, posId, new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                if (ads != null && ads.size() > 0) {
                    // mAdData is assigned before the message is posted, so onDestroy can destroy
                    // the ad even if the message is never handled.
                    Message message = Message.obtain();
                    message.what = MSG_INIT_AD;
                    mAdData = ads.get(0);
                    message.obj = mAdData;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onNoAD(AdError error) {

            }
        });

        /**
         * 设置最小视频时长
         */
        mAdManager.setMinVideoDuration(0);
        /**
         * 设置最大视频时长
         */
        mAdManager.setMaxVideoDuration(0);
        mAdManager.setVideoPlayPolicy(1);
        /**
         * 设置视频广告包含的容器类型
         */
        mAdManager.setVideoADContainerRender(1);
        /**
         * 拉取广告
         */
        mPreloadVideo = true;
        if (mAdManager != null) {
            mAdManager.loadData(AD_COUNT);
        }
    }

    /**
     * Video ads are shown only after onVideoCached. If caching fails, the failure is only logged
     * and that ad is never displayed. Other pattern types are shown at once.
     */
    private void initTXAdv(final NativeUnifiedADData ad) {
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            if (mPreloadVideo) {
                ad.preloadVideo(new VideoPreloadListener() {

                    @Override
                    public void onVideoCached() {
                        YSLogUtil.d("onVideoCached");
                        showTXAdv(ad);
                    }

                    @Override
                    public void onVideoCacheFailed(int code, String msg) {
                        YSLogUtil.d("onVideoCacheFailed : " + msg);
                    }
                });
            } else {
                showTXAdv(ad);
            }
        } else {
            showTXAdv(ad);
        }

    }


    /**
     * Switches from the express container to the native container, fills text and images, then
     * binds the ad with the download button as a clickable view. For video ads the media view is
     * bound muted.
     */
    private void showTXAdv(final NativeUnifiedADData ad) {
        nativeAdContainer.setVisibility(View.VISIBLE);
        advContainer.setVisibility(View.GONE);
        renderAdUi(ad);
        /**
         * 绑定点击事件的View列表
         */
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mDownloadButton);
        ad.bindAdToView(this, nativeAdContainer, null, clickableViews);
        /**
         * 视频广告绑定MediaView
         */
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            // The poster-to-media-view swap runs in the handler, so it happens on a later turn of
            // the message loop.
            mHandler.sendEmptyMessage(MSG_VIDEO_START);

            ad.bindMediaView(gdtMediaView, null, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    ToastUtil.testLog("onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    ToastUtil.testLog("onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    ToastUtil.testLog("onVideoReady");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    ToastUtil.testLog("onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    ToastUtil.testLog("onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    ToastUtil.testLog("onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    ToastUtil.testLog("onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    ToastUtil.testLog("onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError error) {
                    ToastUtil.testLog("onVideoError: ");
                }

                @Override
                public void onVideoStop() {
                    ToastUtil.testLog("onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    ToastUtil.testLog("onVideoClicked");
                }
            });
            ad.setVideoMute(true);
        } else if (ad.getAdPatternType() == AdPatternType.NATIVE_1IMAGE_2TEXT ||
                ad.getAdPatternType() == AdPatternType.NATIVE_2IMAGE_2TEXT) {
            clickableViews.add(mImagePoster);
        } else {
            clickableViews.add(layout3Container);
        }
        // Each status change relabels the download button; the direct call after this keeps the
        // label right before any event arrives.
        ad.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                YSLogUtil.d("onADExposed: ");
            }

            @Override
            public void onADClicked() {
                YSLogUtil.d("onADClicked: " + " clickUrl: " + NativeUnifiedADData.ext.get("clickUrl"));
            }

            @Override
            public void onADError(AdError error) {
                YSLogUtil.d("onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                YSLogUtil.d("onADStatusChanged: ");
                updateAdAction(mDownloadButton, ad);
            }
        });
        updateAdAction(mDownloadButton, ad);
        List<View> ctas = new ArrayList<>();
        ctas.add(mCTAButton);
        ad.bindCTAViews(ctas);
        // With CTA text present, the CTA button replaces the download button. INVISIBLE keeps the
        // download button's layout space. With empty text, the download button stays the visible
        // action.
        String ctaText = ad.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            mCTAButton.setText(ctaText);
            mCTAButton.setVisibility(View.VISIBLE);
            mDownloadButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static and null-safe on the button. Non-app ads show "浏览". App ads map each listed status to
     * a label, with 4 showing download progress, so progress 37 gives "37%". The switch matches
     * exact values only, so any other status falls back to "浏览".
     */
    public static void updateAdAction(TextView button, NativeUnifiedADData ad) {
        if (button == null) {
            return;
        }

        if (!ad.isAppAd()) {
            button.setText("浏览");
        } else {
            switch (ad.getAppStatus()) {
                case 0:
                    button.setText("下载");
                    break;
                case 1:
                    button.setText("启动");
                    break;
                case 2:
                    button.setText("更新");
                    break;
                case 4:
                    button.setText(ad.getProgress() + "%");
                    break;
                case 8:
                    button.setText("安装");
                    break;
                case 16:
                    button.setText("下载失败，重新下载");
                    break;
                default:
                    button.setText("浏览");
                    break;
            }
        }
    }


    /**
     * The 2-image and video patterns share the poster layout with icon, main image, title and
     * description. NATIVE_3IMAGE reads the first three image URLs, so it needs at least three in
     * the list. NATIVE_1IMAGE_2TEXT sets only the texts. Other patterns set nothing here.
     */
    private void renderAdUi(NativeUnifiedADData ad) {
        final int adPatternType = ad.getAdPatternType();
        if (adPatternType == AdPatternType.NATIVE_2IMAGE_2TEXT || adPatternType == AdPatternType.NATIVE_VIDEO) {
            mImagePoster.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(this, ad.getIconUrl(), imgLogo);
            GlideUtil.loadImage(this, ad.getImgUrl(), mImagePoster);
            tvTitle.setText(ad.getTitle());
            tvDesc.setText(ad.getDesc());
        } else if (adPatternType == AdPatternType.NATIVE_3IMAGE) {
            GlideUtil.loadImage(this, ad.getImgList().get(0), imageOne);
            GlideUtil.loadImage(this, ad.getImgList().get(1), imageTwo);
            GlideUtil.loadImage(this, ad.getImgList().get(2), imageThree);
            tvTitle3.setText(ad.getTitle());
            tvDesc3.setText(ad.getDesc());
        } else if (adPatternType == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            tvTitle.setText(ad.getTitle());
            tvDesc.setText(ad.getDesc());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }

        // A loaded ad still waiting in the handler is dropped, and destroyed like a shown one
        // (mAdData is set as soon as the ad loads).
        mHandler.removeCallbacksAndMessages(null);
        if (mAdData != null) {
            mAdData.destroy();
        }
        // Cancelling the timer stops onTick and onFinish from touching views after destruction.
        closeDownTimer();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the transition animation for every exit, since onViewClicked ends each path
        // with finish.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches return true, so every key is consumed, including back. The screen closes
        // only through its buttons, and the close button appears only after the countdown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return true;
        }
    }


    /**
     * As an inner class it holds the activity; onDestroy removes its pending messages. MSG_INIT_AD
     * keeps the ad in txAdvData before passing it to initTXAdv.
     */
    private class RewardResultHandler extends Handler {
        public RewardResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_AD:
                    txAdvData = (NativeUnifiedADData) msg.obj;
                    initTXAdv(txAdvData);

                    break;
                case MSG_VIDEO_START:
                    mImagePoster.setVisibility(View.GONE);
                    gdtMediaView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
