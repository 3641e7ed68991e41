// Stand-in for the Pangle ad service (an ad service, no ad): SDK start-up, which only logs, and
// the manager that hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init " + config.appId + " " + config.appName + " (stand-in, no ads)");
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
