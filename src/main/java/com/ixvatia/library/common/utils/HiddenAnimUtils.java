/*
 * Animates a view open and shut by driving its layout height with a ValueAnimator. Opening makes
 * the view VISIBLE and grows its height from 0 to the target in pixels. Closing shrinks it from
 * its current measured height to 0, and only then sets it GONE. toggle picks the direction from
 * visibility alone, so GONE is the closed state and any other visibility counts as open. The
 * optional arrow view's selected flag is set before each animation starts.
 */
package com.ixvatia.library.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开/收起动画: grows hideView from 0 to heightDp high (showing it) or shrinks it to 0 (then GONE).
 * The arrow view is selected while hideView is open, so its drawable can show the state.
 */
public class HiddenAnimUtils {

    /**
     * Length in milliseconds of both the opening and the closing run.
     */
    private static final long DURATION = 300;

    private final View hideView;
    private final View arrowView;
    /**
     * Open height in pixels, converted once from dp at construction; 100 dp at density 2.0 gives
     * 200 px.
     */
    private final int height;

    /**
     * arrowView may be null; every use of it is guarded.
     */
    public static HiddenAnimUtils newInstance(Context context, View hideView, View arrowView, int heightDp) {
        return new HiddenAnimUtils(context, hideView, arrowView, heightDp);
    }

    private HiddenAnimUtils(Context context, View hideView, View arrowView, int heightDp) {
        this.hideView = hideView;
        this.arrowView = arrowView;
        this.height = ScreenUtil.dip2px(context, heightDp);
    }

    /**
     * Opens hideView when it is hidden, else closes it.
     */
    public void toggle() {
        // Only GONE counts as closed, so an INVISIBLE view would be closed rather than opened.
        if (hideView.getVisibility() == View.GONE) {
            showView();
        } else {
            hideView();
        }
    }

    public void showView() {
        // The view is made visible before the first frame so the growing height is drawn from 0.
        hideView.setVisibility(View.VISIBLE);
        if (arrowView != null) {
            arrowView.setSelected(true);
        }
        animate(0, height, false);
    }

    public void hideView() {
        // An already closed view is left alone, and the arrow keeps its state.
        if (hideView.getVisibility() == View.GONE) {
            return;
        }
        if (arrowView != null) {
            arrowView.setSelected(false);
        }
        // Starts from the measured height, so a view that is only partly open closes from where it
        // is.
        animate(hideView.getHeight(), 0, true);
    }

    private void animate(int from, int to, final boolean goneAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            // The params are reassigned on each frame because setLayoutParams is what requests a
            // new layout; changing the height field alone would not re-measure the view.
            ViewGroup.LayoutParams params = hideView.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            hideView.setLayoutParams(params);
        });
        // Only the closing run ends in GONE; after opening, the target height stays in the
        // LayoutParams.
        if (goneAtEnd) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    hideView.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }
}
