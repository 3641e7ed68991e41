/*
 * Pairs the login screen with its presenter. The presenter runs the WeChat token, user-info and
 * account requests, and the view only receives the final account.
 */
package com.ixvatia.library.common.login;

import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;

public interface LoginContract {

    interface View extends BaseView {

        void setAccountInfo(YSAccountInfo accountInfo);
    }

    /**
     * The three WeChat methods take a path that LoginPresenter appends to the WeChat host set in
     * CommonConfig.
     */
    interface Presenter extends IPresenter<LoginContract.View> {

        /**
         * 用微信授权码换取access_token
         */
        void weChatLogin(String path, String resCode);

        /**
         * 刷新token
         */
        void weChatRefreshToken(String path, String refresh_token);

        /**
         * 获取用户信息
         */
        void weChatUserinfo(String path, String access_token,String openId);

        //获取token
        void login(int platform, LoginRequest data);
    }
}
