/*
 * Calls onLoadMore when a RecyclerView stops scrolling and the last attached child is the last
 * adapter item. onScrolled does nothing.
 */
package com.ixvatia.library.common.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 *RecyclerView加载更多监听
 */

public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The child-count check keeps canTriggerLoadMore from reading child -1 on an empty list.
        // Example: with 20 items and the last child at position 19, 19 equals 20 - 1, so a load
        // fires. Every later stop at the bottom fires again, so onLoadMore must ignore repeats.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                recyclerView.getLayoutManager().getChildCount() > 0 &&
                canTriggerLoadMore(recyclerView)) {
            //加载更多（可见的最后一项是否是适配器最后一项判断）
            onLoadMore(recyclerView);
        }
    }

    /**
     * RecyclerView是否可以触发加载更多
     */
    private boolean canTriggerLoadMore(RecyclerView recyclerView) {
        //获取最后一个可视itemView的位置
        int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //是否最后一个
        return recyclerView.getLayoutManager().getItemCount() - 1 == lastVisibleItemPosition;
    }

    public abstract void onLoadMore(RecyclerView recyclerView);
}
