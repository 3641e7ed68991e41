// Stand-in for the Pangle ad service (an ad service, no ad): a loaded express (banner or
// interstitial) ad; the stand-in never loads one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    void render();

    void destroy();

    /** Carousel interval in milliseconds. */
    void setSlideIntervalTime(int intervalMs);

    int getInteractionType();

    /** Also takes an AdInteractionListener (interstitials). */
    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
