/*
 * Shows a list of strings in a vertical RecyclerView inside a bottom sheet, and reports which row
 * the user tapped. The constructor builds the list, its adapter and the dialog at once, so show,
 * dismiss and setNewData work right after construction. setNewData swaps the adapter's list and
 * forces a full rebind. Each bound row then passes its position and text to the registered
 * OnItemClickListener.
 */
package com.fenmetor.discoverfocusnews.ui.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.leo.sys.base.BaseRecycleViewAdapter;
import com.leo.sys.base.BaseRecycleViewHolder;

import java.util.Arrays;
import java.util.List;

//使用RecyclerView显示在BottomDialog
public class BottomSheetRecyclerDialog {
    Context mContext;
    BottomSheetDialog dialog;
    Adapter adapter;
    private OnItemClickListener mItemClickListener;

    /**
     * Everything is built here, so the dialog and adapter fields are set as soon as the object
     * exists.
     */
    public BottomSheetRecyclerDialog(Context mContext) {
        this.mContext = mContext;
        create();
    }

    private void create() {
        RecyclerView rv = new RecyclerView(mContext);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new MyDecoration(mContext, 0));
        rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

        // The adapter starts with no list, so rows appear only after setNewData supplies one.
        adapter = new Adapter(mContext, R.layout.item_tv, null);
        rv.setAdapter(adapter);

        dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(rv);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setNewData(String[] arr) {
        // Arrays.asList wraps the array in a fixed-size list backed by arr instead of copying it.
        adapter.setNewData(Arrays.asList(arr));
        // A full refresh is requested because the whole list is replaced, not single rows.
        adapter.notifyDataSetChanged();
    }

    public void setNewData(List<String> arr) {
        adapter.setNewData(arr);
        adapter.notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, String text);
    }

    public class Adapter extends BaseRecycleViewAdapter<String, BaseRecycleViewHolder> {


        public Adapter(Context mContext, int mLayoutId, List<String> mData) {
            super(mContext, mLayoutId, mData);
        }


        /**
         * Each bind sets the row text from the inherited mData list and attaches a new click
         * listener. That listener reads mItemClickListener only at tap time, so a listener
         * registered after show still receives taps.
         */
        @Override
        public void onBindViewHolder(BaseRecycleViewHolder holder, final int position) {
            holder.setText(R.id.item_tv, mData.get(position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while no listener is registered.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position, mData.get(position));
                    }
                }
            });

        }
    }
}
