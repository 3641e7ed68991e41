/*
 * Draws one rounded bar. setData stores the values and invalidates, and onDraw recomputes the
 * bar's rectangle on every draw from the current size and padding.
 */
package com.ixvatia.library.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvatia.library.common.R;

/**
 * 柱状图的一根柱子: a bar standing on the view's bottom, value/maxValue of its height high.
 */
public class ColumnarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int value;
    private int maxValue;

    public ColumnarView(Context context) {
        this(context, null);
    }

    public ColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setData(int value, int maxValue) {
        this.value = value;
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for a zero or negative max or value, and this also avoids dividing by
        // zero.
        if (maxValue <= 0 || value <= 0) {
            return;
        }
        // Clamped at 1, so a value above max fills the bar without passing the top padding.
        // Example: value 3 and max 4 give 0.75; in a 200 px tall view with no padding, the top is
        // 200 - 150 = 50.
        float ratio = Math.min(1f, (float) value / maxValue);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float top = getHeight() - getPaddingBottom() - height * ratio;
        rect.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // The corner radius is a quarter of the bar's width.
        float radius = rect.width() / 4;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
