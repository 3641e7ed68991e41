/*
 * Built through Builder.create, with thickness 1 by default. getItemOffsets reserves thickness px
 * below every item and, when firstLineVisible is set, also above adapter position 0. onDraw paints
 * into those gaps for each child on screen, so both methods must agree on which item gets the
 * extra top line.
 */
package com.ixvatia.library.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线: a line of the given colour and thickness (px) under every item, inset by
 * paddingStart and paddingEnd (px); with firstLineVisible also one above the first item.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int paddingStart;
    private final int paddingEnd;
    private final int thickness;
    private final boolean firstLineVisible;

    private RecyclerViewItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        this.paddingStart = builder.paddingStart;
        this.paddingEnd = builder.paddingEnd;
        this.thickness = builder.thickness;
        this.firstLineVisible = builder.firstLineVisible;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition returns -1 for a view no longer in the adapter, so such a view
        // never gets the top gap.
        int top = firstLineVisible && parent.getChildAdapterPosition(view) == 0 ? thickness : 0;
        outRect.set(0, top, 0, thickness);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: a 360 px wide list without padding, with paddingStart 15 and paddingEnd 0,
        // draws a line from 15 to 360.
        int left = parent.getPaddingLeft() + paddingStart;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Uses the same test as getItemOffsets, so the top line is drawn only where space was
            // reserved for it.
            if (firstLineVisible && parent.getChildAdapterPosition(child) == 0) {
                // The top line sits just above the item's top margin and ends where the item's
                // space begins.
                int bottom = child.getTop() - params.topMargin;
                c.drawRect(left, bottom - thickness, right, bottom, paint);
            }
            // The bottom line starts under the bottom margin and fills the thickness reserved
            // below each item.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + thickness, paint);
        }
    }

    public static class Builder {
        private int color;
        private int paddingStart;
        private int paddingEnd;
        /**
         * color defaults to 0, which is transparent, so a visible line needs color set.
         */
        private int thickness = 1;
        private boolean firstLineVisible;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder paddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
            return this;
        }

        public Builder paddingEnd(int paddingEnd) {
            this.paddingEnd = paddingEnd;
            return this;
        }

        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder firstLineVisible(boolean firstLineVisible) {
            this.firstLineVisible = firstLineVisible;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(this);
        }
    }
}
