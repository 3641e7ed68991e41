/*
 * Only openid, nickname and headimgurl have getters. The rest (sex, place fields, privilege list,
 * unionid) are held and shown only by toString.
 */
package com.ixvatia.library.common.login;

import java.util.List;

/**
 * WeChat's sns/userinfo reply; sent to the server at login and kept in the account as wxInfo.
 */
public class WeChatUserInfo {

    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    /**
     * Printed by List.toString in toString, or as null when absent.
     */
    private List<String> privilege;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    @Override
    public String toString() {
        return "WeChatUserInfo{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", privilege=" + privilege +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
