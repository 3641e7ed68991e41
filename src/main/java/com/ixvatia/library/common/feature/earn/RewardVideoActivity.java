/*
 * Plays one rewarded video ad, alternating between two ad SDKs on successive launches, and reports
 * the earned-coin request when the reward condition was met. onCreate reads the stored channel,
 * writes the other channel back for next time and starts the matching loader. Either SDK's reward
 * callback sets rewardVerify through videoReward. Its close or error callback goes through
 * videoClose, which posts the EarnGoldCoinBean from the Intent on RxBus only if that flag is set,
 * then finishes the screen without a transition animation.
 */
package com.ixvatia.library.common.feature.earn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.adv.toutiao.TTAdManagerHolder;
import com.ixvatia.library.common.utils.ScreenUtil;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;

/**
 * 趣闲赚金币界面视频获取金币
 */

public class RewardVideoActivity extends AppCompatActivity {
    private TTAdNative mTTAdNative;
    TTRewardVideoAd mttRewardVideoAd;
    RewardVideoAD rewardVideoAD;

    String videoChannel;
    /**
     * Becomes true once an SDK signals that the reward condition was reached; it is read only when
     * the ad closes.
     */
    boolean rewardVerify = false;
    EarnGoldCoinBean earnBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_video);
        ButterKnife.bind(this);
        // This is null if the activity was started without the extra, and videoClose then posts
        // nothing.
        earnBean = getIntent().getParcelableExtra("earnBean");

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // Example: a stored "tx" plays the tx ad and stores "tt", so the next launch uses the
        // other SDK. Any other value starts no ad and leaves the screen open, and a null value
        // would make the switch throw NullPointerException.
        videoChannel = StringUtil.getAdvVideoChannel(this);
        // 轮流使用两个广告渠道
        switch (videoChannel) {
            case "tx":
                StringUtil.setAdvVideoChannel(this,"tt");
                toTXVideo();
                break;
            case "tt":
                StringUtil.setAdvVideoChannel(this,"tx");
                toTTVideo();
                break;
        }
    }

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent newIntent(Context mContext, EarnGoldCoinBean bean) {
        Intent intent = new Intent(mContext, RewardVideoActivity.class);
        intent.putExtra("earnBean", bean);
        return intent;
    }

    public void toTXVideo() {
        String posId = getResources().getString(R.string.tx_video_id);
        rewardVideoAD = new RewardVideoAD(this, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // 广告加载完成
                ToastUtil.showToast("正在加载...");
            }

            // The ad is shown only once caching finishes, not when loading completes.
            @Override
            public void onVideoCached() {
                // 广告缓存完成
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                // 广告展示

            }

            @Override
            public void onADExpose() {
                // 广告曝光
            }

            @Override
            public void onReward() {
                // 当广告奖励条件达成的时候，在这个方法里面处理给用户的奖励
                videoReward();
            }

            @Override
            public void onADClick() {
                // 广告点击

            }

            @Override
            public void onVideoComplete() {
                // 视频素材播放完毕

            }

            @Override
            public void onADClose() {
                // 广告关闭，视频播放结束
                videoClose();
            }

            // A load or playback error closes the screen; a reward already reached before the
            // error is still posted by videoClose.
            @Override
            public void onError(AdError error) {
                videoClose();
            }

        }, true);
        // Starts the request; the listener above shows the ad after it is cached.
        rewardVideoAD.loadAD();
    }

    public void toTTVideo() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        String codeId = getResources().getString(R.string.tt_video_id);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot;
        int orientation = TTAdConstant.VERTICAL;
        // Requests one vertical ad sized to the full screen and tagged with the current user id.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this))
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)
                .setUserID(String.valueOf(UserManager.getInstance().getUserId()))//用户id,必传参数
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediaExtra("media_extra") //用户透传的信息，可不传
                .build();
        //调用loadRewardAd请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only shows an ad if one was already loaded earlier on this screen. Otherwise the
                // screen, which has nothing to show, closes.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this);
                } else {
                    finish();
                }

            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                // Depends on onRewardVideoAdLoad having stored the ad before this callback
                // arrives; the ad is shown under a custom scene name.
                mttRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }


            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setShowDownLoadBar(true);
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        ToastUtil.showToast("正在加载...");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        videoClose();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The parameter shadows the field; only a true value from the SDK sets the
                        // field, through videoReward.
                        if (rewardVerify) {
                            videoReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 奖励条件达成，关闭广告时领取金币
     */
    public void videoReward() {
        // Only records the fact: the coins are claimed when the ad closes, so a reward signalled
        // after videoClose has run is not posted.
        rewardVerify = true;
    }

    public void videoClose() {
        // Both conditions are required; a closed ad without a reached reward, or a missing bean,
        // just finishes the screen.
        if (earnBean != null && rewardVerify) {
            RxBus.getInstance().post(earnBean);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the exit transition, and this applies to every finish
        // path, including the error paths.
        overridePendingTransition(0,0);
    }
}
