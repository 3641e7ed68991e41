/*
 * Holds one build's settings: the app channel, secret, log switch, server address, environment
 * flag, and Umeng key, channel and push secret. The constructor sets them all, and setters can
 * change them. YSHealth.setBuilder copies the values once, so a setter called after that does not
 * reach YSHealth.
 */
package com.ixvatia.library.common.base;

/**
 * 配置参数
 */
public class EnvironmentParam {

    /**
     * 配置应用默认渠道
     */
    public static final String CHANNEL_FOOD = "food";
    /**
     * The constructor accepts any string for appChannel, so these and CHANNEL_FOOD are only named
     * choices.
     */
    public static final String CHANNEL_WATER = "water";
    public static final String CHANNEL_ACCOUNT = "accountbook";

    /**
     * 环境标识
     */
    public static final int ONLINE = 0;
    /**
     * Values for environment, with ONLINE as 0. The constructor and setEnvironment accept any int
     * and do not check it against these three.
     */
    public static final int PRE = 1;
    public static final int DEV = 2;

    private String appChannel;
    private String appSecret;
    private boolean isOpenLog;
    private String serverUrl;
    private int environment;
    private String umengKey;
    private String umengChannel;
    private String umengPushSecret;

    /**
     * Argument order matters, since many neighbours are strings: the channel, secret, server URL,
     * key, Umeng channel and push secret can be swapped without a compile error.
     */
    public EnvironmentParam(String appChannel, String appSecret, boolean isOpenLog, String serverUrl, int environment, String umengKey, String umengChannel,String umengPushSecret) {
        this.appChannel = appChannel;
        this.appSecret = appSecret;
        this.isOpenLog = isOpenLog;
        this.serverUrl = serverUrl;
        this.environment = environment;
        this.umengKey = umengKey;
        this.umengChannel = umengChannel;
        this.umengPushSecret = umengPushSecret;
    }


    /**
     * YSHealth.setBuilder never reads this value. It copies only umengKey and umengChannel for the
     * Umeng setup.
     */
    public String getUmengPushSecret() {
        return umengPushSecret;
    }

    public void setUmengPushSecret(String umengPushSecret) {
        this.umengPushSecret = umengPushSecret;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public boolean isOpenLog() {
        return isOpenLog;
    }

    public void setOpenLog(boolean openLog) {
        isOpenLog = openLog;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }
}
