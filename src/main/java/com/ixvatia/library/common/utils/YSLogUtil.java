/*
 * Joins all message parts with no separator and logs them under the tag "Yuan" at info, error or
 * debug level. This happens only while the YSHealth singleton reports logging as open, and
 * otherwise each call does nothing.
 */
package com.ixvatia.library.common.utils;

import android.util.Log;

import com.ixvatia.library.common.base.YSHealth;

public class YSLogUtil {
    static String TAG = "Yuan";

    public static void i(String... msg) {
        if (YSHealth.getInstance().isOpenLog()) {
            StringBuffer sb = new StringBuffer();
            for (String str : msg) {
                sb.append(str);
            }
            Log.i(TAG, sb.toString());
        }
    }

    public static void e(String... msg) {
        if (YSHealth.getInstance().isOpenLog()) {
            StringBuffer sb = new StringBuffer();
            for (String str : msg) {
                sb.append(str);
            }
            Log.e(TAG, sb.toString());
        }
    }

    public static void d(String... msg) {
        if (YSHealth.getInstance().isOpenLog()) {
            StringBuffer sb = new StringBuffer();
            for (String str : msg) {
                sb.append(str);
            }
            Log.d(TAG, sb.toString());
        }
    }

}
