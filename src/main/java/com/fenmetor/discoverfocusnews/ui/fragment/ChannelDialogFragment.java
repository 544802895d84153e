/*
 * Shows a full-screen dialog of news channels in a four-column grid whose items can be reordered
 * by dragging. newInstance puts the channel list into the arguments; once the view is created and
 * bound, processLogic copies that list into the adapter's backing list and wires up drag support.
 * Each finished drag reports its start and end positions to the OnChannelListener, and dismissal
 * is passed on to an optional OnDismissListener. Both listeners are set by the caller.
 */
package com.fenmetor.discoverfocusnews.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.NewsTypeBean;
import com.leo.sys.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelDialogFragment extends DialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<NewsTypeBean.DataBean> mDatas = new ArrayList<>();
    private BaseItemDraggableAdapter mAdapter;
    private DialogInterface.OnDismissListener mOnDismissListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title black theme makes the dialog take the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Black_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog can be null, for example when the fragment is shown as a plain fragment, so
        // the slide animation is applied only when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialogSlideAnim);
        }

        return inflater.inflate(R.layout.fragment_news_type,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before processLogic, because it uses mRecyclerView.
        ButterKnife.bind(this,view);

        processLogic();
    }

    public static ChannelDialogFragment newInstance(List<NewsTypeBean.DataBean> typeBeans){
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        Bundle bundle = new Bundle();
        // The list is stored as Serializable, so the list passed in must actually be serializable,
        // such as an ArrayList, or the cast fails.
        bundle.putSerializable("typeData", (Serializable) typeBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        dismiss();
    }

    private void processLogic(){
        // Needs arguments created by newInstance; without them getArguments() is null and this
        // line throws.
        List<NewsTypeBean.DataBean> typeDatas = (List<NewsTypeBean.DataBean>) getArguments().getSerializable("typeData");

        // The adapter works on mDatas, so dragging reorders this copy and the caller's list keeps
        // its order.
        mDatas.addAll(typeDatas);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new BaseItemDraggableAdapter<NewsTypeBean.DataBean, BaseViewHolder>(R.layout.item_news_type, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, NewsTypeBean.DataBean item) {
                helper.setText(R.id.tvChannel,item.getMenu_client_name());
            }
        };

        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtil.v("onItemDragStart==="+viewHolder.getLayoutPosition());
                LogUtil.v("onItemDragStart==="+pos);
                // The drag start position is kept in a field until onItemDragEnd pairs it with the
                // end position.
                startPos = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                endPos = pos;
                LogUtil.v("onItemDragEnd==="+viewHolder.getLayoutPosition());
                LogUtil.v("onItemDragEnd==="+pos);
                // onChannelListener has to be set before a drag can finish, since it is called
                // with no null check. For example, dragging the item at 0 to 2 reports
                // onItemMove(0, 2).
                onChannelListener.onItemMove(startPos,endPos);
            }
        };
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // Dragging is turned on through the same ItemTouchHelper that is then attached to the
        // recycler; both steps are needed for drags to start.
        mAdapter.enableDragItem(itemTouchHelper);
        mAdapter.setOnItemDragListener(onItemDragListener);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener is optional and is called after the fragment has done its own
        // dismiss handling.
        if (mOnDismissListener!=null){
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Both start at -1, which stays in place until the first drag sets them.
     */
    int startPos = -1;
    int endPos = -1;
    OnChannelListener onChannelListener;

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        this.onChannelListener = onChannelListener;
    }

    public interface OnChannelListener{
        void onItemMove(int startPos,int endPos);
    }
}
