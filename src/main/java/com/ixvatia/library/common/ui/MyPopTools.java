package com.ixvatia.library.common.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonConfig;

/**
 * 全屏弹窗: a full-height PopupWindow made from a layout, sliding in from the top
 * (CommonConfig.POP_UPTODOWN) or from the bottom (CommonConfig.POP_DOWNTOUP).
 */
public class MyPopTools {

    private final String animType;

    public MyPopTools(String animType) {
        this.animType = animType;
    }

    /**
     * The caller finds its views through getContentView() and shows the window itself.
     */
    public PopupWindow getPopWindow(int layoutRes, Activity activity, int width) {
        View contentView = LayoutInflater.from(activity).inflate(layoutRes, null);
        PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        // a background lets a touch outside reach the window when the caller allows it
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (CommonConfig.POP_UPTODOWN.equals(animType)) {
            popupWindow.setAnimationStyle(R.style.widgets_PopUpToDown);
        } else if (CommonConfig.POP_DOWNTOUP.equals(animType)) {
            popupWindow.setAnimationStyle(R.style.widgets_PopDownToUp);
        }
        return popupWindow;
    }
}
