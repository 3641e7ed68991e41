// Stand-in for the Tencent GDT ad service (an ad service, no ad): one loaded native ad (the
// stand-in never loads one).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    /** Extra data of the last clicked ad, e.g. "clickUrl". */
    Map<String, Object> ext = new HashMap<>();

    int getAdPatternType();

    void preloadVideo(VideoPreloadListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void setVideoMute(boolean mute);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindCTAViews(List<View> views);

    String getCTAText();

    boolean isAppAd();

    /** 0 download, 1 open, 2 update, 4 downloading, 8 install, 16 failed. */
    int getAppStatus();

    int getProgress();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    String getTitle();

    String getDesc();

    void destroy();
}
