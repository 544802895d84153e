// Stand-in for com.chad.library's LoadMoreView (BaseRecyclerViewAdapterHelper 2.x), not served here:
// the load-more row of a BaseQuickAdapter. It keeps the load-more state and shows one child per state.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    /** Idle: the next bind of the row asks for more. */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Builds the row view, holding the children named by the three id getters. */
    public abstract View createView(ViewGroup parent);

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** Shows the child for the current state; the idle state shows the loading child. */
    public void convert(BaseViewHolder holder) {
        int status = mLoadMoreStatus;
        holder.setGone(getLoadingViewId(), status == STATUS_DEFAULT || status == STATUS_LOADING)
                .setGone(getLoadFailViewId(), status == STATUS_FAIL)
                .setGone(getLoadEndViewId(), status == STATUS_END);
    }
}
