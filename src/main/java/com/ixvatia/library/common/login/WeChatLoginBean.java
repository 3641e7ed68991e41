package com.ixvatia.library.common.login;

/**
 * Posted on RxBus when WeChat answers an auth request: type 2 carries the auth code as token.
 */
public class WeChatLoginBean {

    private int type;
    private String token;

    public WeChatLoginBean(int type, String token) {
        this.type = type;
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }
}
