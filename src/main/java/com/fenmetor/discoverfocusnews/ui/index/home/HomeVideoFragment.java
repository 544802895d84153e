/*
 * Shows one video channel as a pull-to-refresh list of inline players, driven by a presenter
 * through HomeContract.View. The channel name and a time value arrive through the fragment
 * arguments. The first load starts in initWidget only when the page is already visible, and
 * otherwise in setUserVisibleHint when the page becomes visible with an empty list. Playback is
 * released when a playing row scrolls off-screen, on any visibility change, and when the fragment
 * is hidden. Paging callbacks from the presenter drive the SmartRefreshLayout's refresh and
 * load-more states.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.HomeBean;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.fenmetor.discoverfocusnews.ui.dialog.VideoWindowUtil;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.fenmetor.discoverfocusnews.ui.widget.TopHintView;
import com.github.nukc.stateview.StateView;
import com.leo.sys.photo.AppImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class HomeVideoFragment extends MVPBaseFragment<HomeContract.View, VideoPresenter> implements HomeContract.View, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseQuickAdapter baseQuickAdapter;
    LinearLayoutManager linearLayoutManager;
    String type;
    int time;

    /**
     * Both values travel in the arguments Bundle and are read back in initBundle.
     */
    public static HomeVideoFragment newInstance(String type, int time) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("time", time);
        HomeVideoFragment homeVideoFragment = new HomeVideoFragment();
        homeVideoFragment.setArguments(bundle);
        return homeVideoFragment;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        type = bundle.getString("type");
        time = bundle.getInt("time");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_child;
    }


    StateView stateView;

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // The state view covers the refresh layout, and retry repeats the first-page request.
        stateView = StateView.inject(smartRefreshLayout);
        stateView.showLoading();
        stateView.setOnRetryClickListener(() -> mPresenter.refresh(type));

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        baseQuickAdapter = new BaseQuickAdapter<HomeBean.DataBean, BaseViewHolder>(R.layout.item_video_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.DataBean item) {
                // Binds each row to a JzvdStd player with the item's URL and title and shows its
                // comment count. The thumbnail uses the first picture, so each item is expected to
                // carry at least one picture.
                helper.setGone(R.id.ll_duration, false);
                JzvdStd jzvdStd = helper.getView(R.id.video_player);
                jzvdStd.setUp(item.getUrl()
                        , item.getTitle(), Jzvd.SCREEN_WINDOW_NORMAL);
                helper.setText(R.id.tv_comment_count, "" + item.getCnt());
                AppImageLoader.displayImage1(mContext, jzvdStd.thumbImageView, item.getPic().get(0));
                // Only taps on the comment count reach onItemChildClick.
                helper.addOnClickListener(R.id.tv_comment_count);
            }
        };
        baseQuickAdapter.setOnItemClickListener(this);
        baseQuickAdapter.setEmptyView(R.layout.item_empty, recyclerView);
        baseQuickAdapter.setOnItemChildClickListener(this);

        recyclerView.addItemDecoration(new MyDecoration(getActivity()));
        recyclerView.setAdapter(baseQuickAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.refresh(type));
        // Load more stays off until refresh reports through setLoadMoreEnable that further pages
        // exist.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Pages that are not visible skip the initial request; setUserVisibleHint loads them
        // later.
        if (isVisibleToUser) {
            mPresenter.refresh(type);
        }

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            // When a row leaves the screen, playback is released only if that row's player holds
            // the URL now loaded in the media manager and the active player is not fullscreen.
            // Scrolling a row out while its video plays fullscreen keeps the video running.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd videoPlayer = view.findViewById(R.id.video_player);
                if (videoPlayer != null) {
                    JZDataSource jzDataSource = JZMediaManager.getDataSource();
                    if (jzDataSource != null && videoPlayer.getCurrentUrl().equals(jzDataSource.getCurrentUrl())) {
                        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                        if (jzvd != null && jzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                            JzvdStd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        JzvdStd.releaseAllVideos();
        // isInitFinish is checked before baseQuickAdapter is read, so the short-circuit leaves the
        // adapter untouched while the flag is false. A page with data, or with a refresh already
        // in flight, is not reloaded.
        if (isVisibleToUser && isInitFinish && (baseQuickAdapter.getData() == null || baseQuickAdapter.getData().size() == 0) && !mPresenter.isRefreshing()) {
            stateView.showLoading();
            mPresenter.refresh(type);
        }
    }

    @Override
    public void refreshSuccess() {
        stateView.showContent();
        // The spinner closes after a 300 ms delay, marked as success.
        smartRefreshLayout.finishRefresh(300, true);
    }

    @Override
    public void refreshFail(String msg) {
        smartRefreshLayout.finishRefresh(300, false);
        // With no rows the full retry view is shown. Otherwise the existing list stays and only
        // the message is shown at the top.
        if (baseQuickAdapter.getData().isEmpty()) {
            stateView.showRetry();
        } else {
            topHintView.show(msg);
        }

    }

    @BindView(R.id.topHintView)
    TopHintView topHintView;

    @Override
    public void haveNotMoreData(String msg) {
        topHintView.show(msg);
        smartRefreshLayout.finishRefresh(200);
    }

    @Override
    public void showUserEnable(String msg) {

    }

    @Override
    public void showUserOutLoginView(boolean showLoginView) {

    }

    @Override
    public void setLoadMoreEnable(boolean isEnabled) {
        // Load more is enabled and the no-more-data state is set as opposites.
        smartRefreshLayout.setEnableLoadMore(isEnabled);
        smartRefreshLayout.setNoMoreData(!isEnabled);
    }

    @Override
    public void loadMoreFail() {
        smartRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void addData(List data) {
        baseQuickAdapter.addData(data);
    }

    @Override
    public void loadMoreComplete() {
        smartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public void loadMoreEnd() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setNewData(List data) {
        baseQuickAdapter.setNewData(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @BindView(R.id.showTopView)
    View showTopView;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the video popup for the row whose comment count was tapped, anchored to
        // showTopView and showing the row's first picture.
        HomeBean.DataBean dataBean = (HomeBean.DataBean) adapter.getItem(position);
        VideoWindowUtil videoWindowUtil = new VideoWindowUtil(showTopView, getActivity(), dataBean.getId(), dataBean.getUrl(), dataBean.getTitle(), dataBean.getPic().get(0));
        videoWindowUtil.createVideoPopWindow();
    }
}
