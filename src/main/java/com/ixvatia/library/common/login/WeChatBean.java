/*
 * Only access_token and openid have getters. The other fields, errcode and errmsg among them, are
 * read back only through toString, which prints all of them.
 */
package com.ixvatia.library.common.login;

/**
 * WeChat's sns/oauth2/access_token (and refresh_token) reply. On failure only errcode and errmsg
 * are set.
 */
public class WeChatBean {

    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
    /**
     * Left at Java's default 0 when nothing sets it.
     */
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    @Override
    public String toString() {
        return "WeChatBean{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
