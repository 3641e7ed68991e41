/*
 * Reads and writes string and boolean values in one private preferences file named by
 * CommonConfig.SP_NAME. Each call opens the file again through get.
 */
package com.ixvatia.library.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatia.library.common.base.CommonConfig;

/**
 * The app's one preferences file, CommonConfig.SP_NAME.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(CommonConfig.SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A key that was never written reads as null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }

    /**
     * apply writes to disk in the background, but the next read through get already sees the new
     * value in memory.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as false.
        return get(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
