/*
 * Request body for the server login call, holding one provider's profile plus a platform code.
 * Each constructor fills only its own provider's field. The platform stays 0 until it is set,
 * which LoginPresenter does before sending.
 */
package com.ixvatia.library.common.login;

public class LoginRequest {
    private QQUserInfo qq;
    private WeChatUserInfo wechat;
    private int platform;//2:wechat

    public LoginRequest(WeChatUserInfo wechat){
        this.wechat = wechat;
    }

    public LoginRequest(QQUserInfo qq){
        this.qq = qq;
    }

    public int getPlatform() {
        return platform;
    }

    public QQUserInfo getQq() {
        return qq;
    }

    public void setQq(QQUserInfo qq) {
        this.qq = qq;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public WeChatUserInfo getWechat() {
        return wechat;
    }

    public void setWechat(WeChatUserInfo wechat) {
        this.wechat = wechat;
    }
}
