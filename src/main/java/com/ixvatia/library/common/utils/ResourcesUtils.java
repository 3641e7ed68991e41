package com.ixvatia.library.common.utils;

import android.content.Context;

/**
 * Resolves resources by name.
 */
public class ResourcesUtils {

    /**
     * The drawable id of the given name in the app's package, or 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
