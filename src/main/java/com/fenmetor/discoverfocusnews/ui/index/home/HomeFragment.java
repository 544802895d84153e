/*
 * Hosts the home screen's channel tabs. It fetches the channel list, builds one child page per
 * channel in a ViewPager tied to a TabLayout, and offers a popup grid where channels can be
 * dragged into a new order or tapped to jump to a tab. Each drag is applied to three parallel
 * lists (fragments, tabString, resultBeanList), which must stay the same length and order. isMove
 * records whether any drag happened while the popup was open, and dismissing the popup then
 * rebuilds the pager from the reordered fragments. Video playback is released whenever the screen
 * pauses or is hidden.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseFragment;
import com.fenmetor.discoverfocusnews.bean.NewsTypeBean;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.fragment.ChannelDialogFragment;
import com.fenmetor.discoverfocusnews.ui.index.SearchActivity;
import com.fenmetor.discoverfocusnews.utils.PopupWindowUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.nukc.stateview.StateView;
import com.leo.sys.base.BaseViewPager;
import com.leo.sys.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ChannelDialogFragment.OnChannelListener {
    public static final String NEWS_KEY = "newsTypeData";

    /**
     * The bound view fields are assigned by HomeFragment_ViewBinding and stay null until it runs.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index i in fragments, tabString and resultBeanList always describes the same channel, and
     * onItemMove keeps the three lists aligned.
     */
    List<Fragment> fragments;
    List<String> tabString;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * The loading state shows before the request starts, and a tap on retry reruns getNewsType.
     */
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        stateView = StateView.inject(parentView);
        stateView.setOnRetryClickListener(() -> getNewsType());
        stateView.showLoading();
        getNewsType();
    }

    @BindView(R.id.tv_parent_view)
    View parentView;
    StateView stateView;

    @OnClick(R.id.tv_search)
    public void searck() {
        startActivity(SearchActivity.class);
    }

    /**
     * Toggles the channel popup and swaps the arrow icon. When the popup is open it is dismissed,
     * and otherwise it is shown through showType.
     */
    @OnClick(R.id.iv_operation)
    public void opeNAtion(View view) {
        if (customPopWindow != null && customPopWindow.getPopupWindow().isShowing()) {
            customPopWindow.dissmiss();
            ((ImageView) view).setImageResource(R.drawable.xiala_xia_07);
        } else {
            ((ImageView) view).setImageResource(R.drawable.xiala_shang_07);
            showType();
        }
    }

    /**
     * On success the content view replaces the loading state before the tabs are built; on failure
     * the retry view is shown, which calls this method again.
     */
    public void getNewsType() {
        NetUtils.subScribe(NetUtils.getApi().getNewsType(), new SysCallBack<NewsTypeBean>(null) {
            @Override
            protected void onSuccess(NewsTypeBean data) {
                stateView.showContent();
                initTab(data.getData());
            }

            @Override
            protected void onFail(int code, String msg) {
                stateView.showRetry();
            }
        });
    }


    /**
     * Stops any playing video from a child page when the home screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Jzvd.releaseAllVideos();
    }

    BaseViewPager baseViewPager;

    /**
     * Rebuilds all three parallel lists from the server data and keeps datas itself as
     * resultBeanList, so drags later reorder that same list. The name matching the first literal
     * creates a HomeVideoFragment and the name matching the second creates an AdvertFragment;
     * every other name creates a HomeChildFragment.
     */
    public void initTab(List<NewsTypeBean.DataBean> datas) {
        this.resultBeanList = datas;
        fragments = new ArrayList<>();
        tabString = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            NewsTypeBean.DataBean dataBean = datas.get(i);
            tabString.add(dataBean.getMenu_client_name());
            if (dataBean.getMenu_client_name().equals("视频")) {
                fragments.add(HomeVideoFragment.newInstance(dataBean.getMenu_client_name(), dataBean.getScan_min_news()));
            } else if (dataBean.getMenu_client_name().equals("广告")) {
                fragments.add(AdvertFragment.newInstance(dataBean.getMenu_client_name(), dataBean.getScan_min_news()));
            } else {
                fragments.add(HomeChildFragment.newInstance(dataBean.getMenu_client_name(), dataBean.getScan_min_news()));
            }
        }
        baseViewPager = new BaseViewPager(getChildFragmentManager(), fragments, tabString);
        // Setting the offscreen limit to the page count keeps every channel page alive. For
        // example, with 8 channels the limit is 8, so ViewPager never destroys a page while it is
        // swiped.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(baseViewPager);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isMove = false;
    }

    /**
     * isMove is reset on each opening, so the pager is rebuilt on dismiss only when a drag
     * happened during this opening.
     */
    public void showType() {
        isMove = false;
        showChannelPopuWindow(resultBeanList);
    }

    /**
     * Applies one drag from the popup to the three parallel lists. Both branches perform the same
     * remove-and-insert on fragments. The pager is not updated here; that happens on dismiss once
     * isMove is true.
     */
    @Override
    public void onItemMove(int startPos, int endPos) {
        isMove = true;
        if (!(tabString.get(startPos).equals("视频") || tabString.get(startPos).equals("广告"))) {
            listMove(fragments, startPos, endPos);
        } else {
            Fragment remove = fragments.get(startPos);
            fragments.remove(startPos);
            fragments.add(endPos, remove);
        }
        listMove(tabString, startPos, endPos);
        listMove(resultBeanList, startPos, endPos);
    }

    /**
     * Removes the item, then inserts it at the target index. For example, a move from 0 to 2 in
     * [A,B,C,D] gives [B,C,D] after the removal and [B,C,A,D] after the insert.
     */
    private void listMove(List list, int startPos, int endPos) {
        Object remove = list.get(startPos);
        list.remove(startPos);
        list.add(endPos, remove);
    }

    List<NewsTypeBean.DataBean> resultBeanList;

    /**
     * The adapter receives a copy of the channel list, so the popup's list is separate from
     * resultBeanList, which onItemMove reorders itself. The popup view, adapter and listeners are
     * built only the first time; later openings just reload the copy.
     */
    private void showChannelPopuWindow(List<NewsTypeBean.DataBean> resultBeanList) {
        List<NewsTypeBean.DataBean> popupChannels = new ArrayList<>();
        popupChannels.addAll(resultBeanList);
        if (customPopWindow == null) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news_type, null);
            RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
            // Channels are laid out in a grid of four per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            mAdapter = new BaseItemDraggableAdapter<NewsTypeBean.DataBean, BaseViewHolder>(R.layout.item_news_type, mDatas) {

                @Override
                protected void convert(BaseViewHolder helper, NewsTypeBean.DataBean item) {
                    helper.setText(R.id.tvChannel, item.getMenu_client_name());
                }
            };


            OnItemDragListener onItemDragListener = new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                    LogUtil.v("onItemDragStart===" + viewHolder.getLayoutPosition());
                    LogUtil.v("onItemDragStart===" + pos);
                    // Remembers where the drag began, because onItemDragEnd reports only the final
                    // position.
                    startPos = pos;
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    endPos = pos;
                    LogUtil.v("onItemDragEnd===" + viewHolder.getLayoutPosition());
                    LogUtil.v("onItemDragEnd===" + pos);
                    onItemMove(startPos, endPos);
                }
            };

            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            mAdapter.enableDragItem(itemTouchHelper);
            mAdapter.setOnItemDragListener(onItemDragListener);

            // A tap closes the popup and selects the tab at the same index. This relies on the
            // popup order matching the tab order.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    customPopWindow.dissmiss();
                    tabLayout.getTabAt(position).select();
                }
            });

            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(popupChannels);

            customPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(inflate)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .enableBackgroundDark(false)
                    .create();
            // Outside touches do not close it. It closes through iv_operation, iv_close or an item click.
            customPopWindow.getPopupWindow().setOutsideTouchable(false);
            inflate.findViewById(R.id.iv_close).setOnClickListener(v -> customPopWindow.dissmiss());
            // On dismiss the arrow icon is restored. If channels were dragged, the pager receives
            // the reordered fragment list and is moved back to the selected tab.
            customPopWindow.getPopupWindow().setOnDismissListener(() -> {
                isPopuShow = false;
                ((ImageView) getView().findViewById(R.id.iv_operation)).setImageResource(R.drawable.xiala_xia_07);
                if (isMove) {
                    baseViewPager.setNewFragments(fragments);
                    viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                }
            });
        } else {
            mAdapter.setNewData(popupChannels);
        }
        isPopuShow = true;
        PopupWindowUtil.show(customPopWindow.getPopupWindow(), tabLayout);
    }

    CustomPopWindow customPopWindow;
    private BaseItemDraggableAdapter mAdapter;
    private List<NewsTypeBean.DataBean> mDatas = new ArrayList<>();

    boolean isMove;
    /**
     * -1 until a drag starts; onItemDragStart and onItemDragEnd set these positions before
     * onItemMove reads them.
     */
    int startPos = -1;
    int endPos = -1;
    boolean isPopuShow;
}
