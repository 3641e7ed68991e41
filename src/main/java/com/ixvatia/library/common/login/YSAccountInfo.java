/*
 * Holds a login state as an integer platform code, compared against the class constants (for
 * example -1 means not logged in and 2 means WeChat), plus an optional WeChat profile and an
 * optional phone-account profile. All fields are mutable, and nothing checks that the code and the
 * profiles agree.
 */
package com.ixvatia.library.common.login;

public class YSAccountInfo {

    //未登录
    public static final int LOGOFF = -1;
    //登出状态
    public static final int LOGOUT = 0;
    //手机登录
    public static final int PHONE = 1;
    //微信登录
    public static final int WECHAT = 2;
    //qq登录
    public static final int QQ = 3;
    //微博登录
    public static final int WEIBO = 4;
    //获取详情
    public static final int DETAIL = 5;

    // 是否重新加载user信息
    public static final int RELOAD_DETAIL = 10;

    /**
     * Stores the code as given without checking it against the constants, so any int is accepted,
     * including RELOAD_DETAIL (10).
     */
    public YSAccountInfo(int platform) {
        this.platform = platform;
    }

    //登录平台
    private int platform;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    //微信用户信息
    private WeChatUserInfo wxInfo;
    //手机用户信息
    private UserInfo userInfo;

    public WeChatUserInfo getWxInfo() {
        return wxInfo;
    }

    public void setWxInfo(WeChatUserInfo wxInfo) {
        this.wxInfo = wxInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Each profile prints through its own toString and shows as null when unset.
     */
    @Override
    public String toString() {
        return "YSAccountInfo{" +
                "platform=" + platform +
                ", wxInfo=" + wxInfo +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * These static accessors return the same values as the public constants; only four of the
     * login codes have one.
     */
    public static int getWEIBO() {
        return WEIBO;
    }

    public static int getWECHAT() {
        return WECHAT;
    }

    public static int getPHONE() {
        return PHONE;
    }

    public static int getQQ() {
        return QQ;
    }
}
