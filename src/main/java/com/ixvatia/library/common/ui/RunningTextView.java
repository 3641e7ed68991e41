package com.ixvatia.library.common.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动文本: playNumber counts the shown number up or down to a new one.
 */
public class RunningTextView extends AppCompatTextView {

    private static final long DURATION = 800;
    private ValueAnimator animator;

    public RunningTextView(Context context) {
        super(context);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Animates from the number in fromText (0 when it is not a number) to the number to.
     */
    public void playNumber(String fromText, int to) {
        int from;
        try {
            from = Integer.parseInt(fromText.trim());
        } catch (NumberFormatException | NullPointerException e) {
            from = 0;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
