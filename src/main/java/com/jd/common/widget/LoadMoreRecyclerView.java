/*
 * Adds a load-more trigger to RecyclerView: each scroll checks whether the last adapter item is
 * visible and, if so, sets a loading flag and calls the listener. The flag blocks further calls
 * until loadMoreComplete() clears it. Only LinearLayoutManager and its subclasses are checked.
 */
package com.jd.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Calls its listener once when the last item comes into view, and again only after
 * loadMoreComplete().
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private OnLoadMoreListener mLoadMoreListener;
    /**
     * True from a trigger until loadMoreComplete(); if the caller never clears it, no later load
     * fires.
     */
    private boolean mLoading;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLoading || mLoadMoreListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The adapter is read without a null check, so one must be set before scrolling.
        int itemCount = getAdapter().getItemCount();
        // With 20 items the trigger fires once position 19 is visible; itemCount > 0 keeps an
        // empty list from matching -1 to -1.
        if (itemCount > 0 && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == itemCount - 1) {
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
