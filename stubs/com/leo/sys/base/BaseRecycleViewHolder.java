// Stand-in for com.leo.sys.base.BaseRecycleViewHolder (the app maker's utility library, not served
// here): a RecyclerView holder with a text setter for child views.
package com.leo.sys.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }

    public BaseRecycleViewHolder setText(int viewId, CharSequence text) {
        TextView view = itemView.findViewById(viewId);
        view.setText(text);
        return this;
    }
}
