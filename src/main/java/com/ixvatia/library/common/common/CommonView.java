package com.ixvatia.library.common.common;

import com.ixvatia.library.common.base.view.BaseView;

/**
 * A screen with the bottom navigation.
 */
public interface CommonView extends BaseView {

    void setNavPosition(int itemId);
}
