/*
 * Shows messages through one shared Toast. init stores the Context, and the first message uses it
 * to create the Toast, centred and long. Later messages replace the text of the same Toast and
 * show it again, so repeated calls do not stack Toasts. init must run before the first message,
 * because creating the Toast needs the stored Context.
 */
package com.ixvatia.library.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast的二次封装类，防止界面上出现多个同样的Toast
 */

public class ToastUtil {
    /**
     * 上下文
     **/
    private static Context mContext;

    private static Toast sToast;

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        mContext = context;
    }

    /**
     * 展示toast，防止多次弹出
     */
    public static void showToast(String message) {
        message(message);
    }

    /**
     * 展示toast，防止多次弹出
     */
    public static void showToast(int stringRes) {
        message(stringRes);
    }

    private static void message(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        if (sToast == null) {
            sToast = Toast.makeText(mContext, tips, Toast.LENGTH_LONG);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            sToast.setText(tips);
        }
        sToast.show();
    }

    /**
     * Unlike the String variant, there is no empty check here. The resource id goes straight to
     * makeText or setText.
     */
    private static void message(int stringRes) {
        if (sToast == null) {
            sToast = Toast.makeText(mContext, stringRes, Toast.LENGTH_LONG);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            sToast.setText(stringRes);
        }
        sToast.show();
    }

    public static void testLog(String str) {
    }
}
