/*
 * Starts the Pangle ad SDK once with the app id and app name from string resources, and exposes
 * the SDK's ad manager through get.
 */
package com.ixvatia.library.common.feature.adv.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixvatia.library.common.R;

/**
 * Holds the toutiao (Pangle) ad SDK: started once from YSHealth, then get() hands out its manager.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // Later calls return at once, so repeated init calls configure the SDK a single time.
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(context.getResources().getString(R.string.tt_app_id))
                .appName(context.getResources().getString(R.string.app_name))
                .build());
        // Set only after TTAdSdk.init returns, so an exception there leaves the next call free to
        // try again.
        sInit = true;
    }
}
