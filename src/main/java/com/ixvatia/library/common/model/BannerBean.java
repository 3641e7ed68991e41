/*
 * Immutable holder of one drawable id; @DrawableRes lets lint check that callers pass a drawable.
 */
package com.ixvatia.library.common.model;

import androidx.annotation.DrawableRes;

/**
 * One banner page: a local drawable.
 */
public class BannerBean {

    private int imageRes;

    public BannerBean(@DrawableRes int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
