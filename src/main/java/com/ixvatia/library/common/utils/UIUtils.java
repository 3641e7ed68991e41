/*
 * Converts ScreenUtil's pixel width and height to dp by dividing by the density; 1080 px at
 * density 3.0 is 360 dp.
 */
package com.ixvatia.library.common.utils;

import android.content.Context;

/**
 * Screen sizes in dp.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        return ScreenUtil.getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenHeightDp(Context context) {
        return ScreenUtil.getScreenHeight(context) / context.getResources().getDisplayMetrics().density;
    }
}
