package com.ixvatia.library.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载. A resource id of 0 (placeholder, error) means none.
 */
public class GlideUtil {

    /**
     * A local resource (drawable or colour).
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * A null url clears the view.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Cropped to fill the view, with rounded corners of radius px when radius is above 0.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes, int radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes);
        if (radius > 0) {
            options = options.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * width and height above 0 fix the loaded size; isCircle crops to a circle (avatars). A failed
     * or empty url shows the placeholder unless an error image is given.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes,
                                 int width, int height, boolean isCircle) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes != 0 ? errorRes : placeholderRes);
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (isCircle) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
