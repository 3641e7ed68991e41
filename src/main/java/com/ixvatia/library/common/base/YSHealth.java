/*
 * Process-wide setup for the library. A Builder stores the application context in a static field.
 * setBuilder copies an EnvironmentParam's values into the singleton, then starts, in this order,
 * the toast helper, lifecycle tracking, JPush, Umeng, TTAdManagerHolder, GDTADManager and
 * UpdateAppUtils. The getters then return the copied server URL, channel, secret and log switch. A
 * Builder must be constructed before setBuilder or getContext runs, since both read the static
 * context.
 */
package com.ixvatia.library.common.base;

import android.app.Application;
import android.content.Context;
import android.util.AndroidRuntimeException;

import cn.jpush.android.api.JPushInterface;

import com.qq.e.comm.managers.GDTADManager;
import com.umeng.commonsdk.UMConfigure;
import com.ixvatia.library.common.AppManager;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.feature.adv.toutiao.TTAdManagerHolder;
import com.ixvatia.library.common.utils.ToastUtil;

import update.UpdateAppUtils;

public class YSHealth {
    private static volatile YSHealth instance;
    /**
     * Static so that Builder's constructor can set it before any instance exists. It holds the
     * application context, so an activity passed to the Builder is not the object kept.
     */
    private static Context applicationContext;

    private int environment;
    private String serverUrl;
    private String appChannel;
    private boolean isOpenLog;
    private String appSecret;
    private String umengKey;
    private String umengChannel;


    public static YSHealth getInstance() {
        if (instance == null) {
            synchronized (YSHealth.class) {
                if (instance == null) {
                    instance = new YSHealth();
                }
            }
        }
        return instance;
    }


    public String getServerUrl() {
        return serverUrl;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isOpenLog() {
        return isOpenLog;
    }

    public Context getContext(){
        return applicationContext;
    }

    /**
     * A builder with no EnvironmentParam skips the copy and leaves the fields at their earlier
     * values, null and false on first use. The SDKs still start.
     */
    public YSHealth setBuilder(Builder builder) {
        if (builder == null) {
            throw new AndroidRuntimeException("MTSkinDoctor builder is null.");
        }
        checkNotNull(builder);
        EnvironmentParam environmentParam = builder.getEnvironmentParam();
        if (null != environmentParam) {
            appChannel = environmentParam.getAppChannel();
            appSecret = environmentParam.getAppSecret();
            environment = environmentParam.getEnvironment();
            serverUrl = environmentParam.getServerUrl();
            isOpenLog = environmentParam.isOpenLog();
            umengKey = environmentParam.getUmengKey();
            umengChannel = environmentParam.getUmengChannel();
        }

        ToastUtil.init(applicationContext);
        //注册生命周期监听
        AppManager.init((Application) applicationContext);
        //极光推送
        initPush();
        //友盟统计
        initUmeng();

        //头条
        TTAdManagerHolder.init(applicationContext);
        //广点通
        initGDT();

        initDM();

        UpdateAppUtils.init(applicationContext);
        return this;
    }

    public static class Builder
    {
        private EnvironmentParam environmentParam;

        public EnvironmentParam getEnvironmentParam() {
            return environmentParam;
        }

        public Builder setEnvironmentParam(EnvironmentParam environmentParam) {
            this.environmentParam = environmentParam;
            return this;
        }

        /**
         * Only the application context of mContext is kept, and a later Builder replaces it for
         * all following calls.
         */
        public Builder(Context mContext) {
            YSHealth.applicationContext = mContext.getApplicationContext();
        }
    }

    public void initGDT() {
        // The app id is read from the tx_app_id string resource. The method is public, so code
        // outside setBuilder can call it too.
        String appId = applicationContext.getResources().getString(R.string.tx_app_id);
        GDTADManager.getInstance().initWith(applicationContext,appId);
    }

    private void initDM() {
    }

    /**
     * Uses umengKey and umengChannel copied in setBuilder. With no environment param, both are
     * null here.
     */
    private void initUmeng() {
        UMConfigure.init(applicationContext, umengKey, umengChannel,
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

    }

    /**
     * 极光推送
     */
    private void initPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(applicationContext);
    }

    static <T> T checkNotNull(T t) {
        if (null == t) {
            throw new NullPointerException();
        } else {
            return t;
        }
    }
}
