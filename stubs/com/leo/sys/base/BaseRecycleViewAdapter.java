// Stand-in for com.leo.sys.base.BaseRecycleViewAdapter (the app maker's utility library, not served
// here): a RecyclerView adapter over a list with one item layout. Subclasses bind the rows.
package com.leo.sys.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecycleViewAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mData;

    public BaseRecycleViewAdapter(Context context, int layoutId, List<T> data) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mData = data;
    }

    /** Replaces the data; the caller notifies. */
    public void setNewData(List<T> data) {
        this.mData = data;
    }

    /** Inflates the item layout into a BaseRecycleViewHolder; subclasses with their own holder type override this. */
    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return (VH) new BaseRecycleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
