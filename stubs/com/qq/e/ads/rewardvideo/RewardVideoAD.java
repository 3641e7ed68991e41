// Stand-in for the Tencent GDT ad service (an ad service, no ad): a reward video with nothing to
// play. loadAD answers onADLoad, onVideoCached (onError while a run sets noFill); showAD answers
// onADShow, onADExpose, onVideoComplete, onReward, onADClose, all on the main looper, so the
// reward is granted.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** A run sets it for a network with no ad to give: loads then fail. */
    public static boolean noFill;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (noFill) {
                listener.onError(new AdError(5004, "no fill"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
    }
}
