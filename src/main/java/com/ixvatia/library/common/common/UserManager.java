package com.ixvatia.library.common.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatia.library.common.base.YSHealth;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;

/**
 * The logged-in account (the server's login reply), kept as JSON under its own preferences key
 * and in memory. Logged in means an account with a user id.
 */
public class UserManager {

    private static final String KEY_ACCOUNT = "loginAccount";

    private static volatile UserManager instance;

    private YSAccountInfo user;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserManager() {
        String json = SharedPreferencesUtils.getString(getContext(), KEY_ACCOUNT);
        if (!TextUtils.isEmpty(json)) {
            user = new Gson().fromJson(json, YSAccountInfo.class);
        }
    }

    private static Context getContext() {
        return YSHealth.getInstance().getContext();
    }

    public boolean isLogin() {
        return getUserId() != 0;
    }

    /**
     * 0 when logged out.
     */
    public int getUserId() {
        if (user == null || user.getUserInfo() == null) {
            return 0;
        }
        return user.getUserInfo().getId();
    }

    public YSAccountInfo getUser() {
        return user;
    }

    public void saveUser(YSAccountInfo accountInfo) {
        user = accountInfo;
        SharedPreferencesUtils.putString(getContext(), KEY_ACCOUNT, new Gson().toJson(accountInfo));
    }

    public void logout() {
        user = null;
        SharedPreferencesUtils.putString(getContext(), KEY_ACCOUNT, null);
    }

    /**
     * Logged in: runs the callback at once. Logged out: opens the login screen (the callback is
     * not run after that login).
     */
    public void checkLogin(Activity activity, CallBack callBack) {
        if (isLogin()) {
            callBack.onLogged();
        } else {
            login(activity);
        }
    }

    public static void login(Context context) {
        CommonRouter.toLoginActivity(context);
    }

    /**
     * The WeChat openid of the logged-in account, null when there is none.
     */
    public static String getOpenId() {
        YSAccountInfo accountInfo = getInstance().getUser();
        if (accountInfo == null || accountInfo.getWxInfo() == null) {
            return null;
        }
        return accountInfo.getWxInfo().getOpenid();
    }

    public interface CallBack {
        void onLogged();
    }
}
