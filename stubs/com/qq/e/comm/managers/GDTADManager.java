// Stand-in for the Tencent GDT ad service (an ad service, no ad): SDK start-up, which only logs.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        Log.i("GDTADManager", "init " + appId + " (stand-in, no ads)");
    }
}
