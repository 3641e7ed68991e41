package com.ixvatia.health.common;

import android.app.Application;
import android.content.Context;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.EnvironmentParam;
import com.ixvatia.library.common.base.YSHealth;

/**
 * The application: starts the library (toasts, activity stack, push, analytics, ads) with this
 * app's channel and its server, whose address is the string resource server_url.
 */
public class AppContext extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        YSHealth.getInstance().setBuilder(new YSHealth.Builder(this)
                .setEnvironmentParam(new EnvironmentParam(EnvironmentParam.CHANNEL_WATER, "water", false,
                        getString(R.string.server_url), EnvironmentParam.ONLINE, "umeng_key", "water", "umeng_push_secret")));
    }
}
