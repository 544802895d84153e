/*
 * Shows one category of the home feed, whose rows are videos, adverts or articles, in a
 * pull-to-refresh list backed by MultiAdapter. It follows the same view contract as
 * AdvertFragment, with HomePresenter making the requests. The page loads when it is first visible,
 * refresh results replace the list, and load-more results are appended. Tapping a row opens a
 * video, advert or article screen with the ids and read time that screen takes. The login
 * callbacks are empty because this layout has no login overlay.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.HomeBean;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails.NewsWebDetailsActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail.VedioDetailActivity;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.fenmetor.discoverfocusnews.ui.widget.TopHintView;
import com.github.nukc.stateview.StateView;
import com.leo.sys.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class HomeChildFragment extends MVPBaseFragment<HomeContract.View, HomePresenter>
        implements HomeContract.View, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topHintView)
    TopHintView topHintView;

    /**
     * Holds HomeBean.DataBean rows, which onItemClick relies on when it casts.
     */
    MultiAdapter baseQuickAdapter;

    String type;

    /**
     * Read time for article screens; adverts carry their own read time in the row's remark.
     */
    int time;
    StateView stateView;


    public static HomeChildFragment newInstance(String type, int time) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("time", time);
        HomeChildFragment homeChildFragment = new HomeChildFragment();
        homeChildFragment.setArguments(bundle);
        return homeChildFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        type = bundle.getString("type");
        time = bundle.getInt("time");
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // No empty resource is set on the StateView. Loading is shown only when a load actually
        // starts, below or in setUserVisibleHint.
        stateView = StateView.inject(smartRefreshLayout);
        stateView.setOnRetryClickListener(() -> {
            mPresenter.refresh(type);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseQuickAdapter = new MultiAdapter(null);
        baseQuickAdapter.setOnItemClickListener(this);
        // The adapter inflates the empty view from the layout id, so no field keeps its text to
        // rewrite.
        baseQuickAdapter.setEmptyView(R.layout.item_empty, recyclerView);
        recyclerView.addItemDecoration(new MyDecoration(getActivity()));
        recyclerView.setAdapter(baseQuickAdapter);


        smartRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            mPresenter.refresh(type);
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Only the page visible at creation loads now; the others load on their first
        // setUserVisibleHint(true).
        if (isVisibleToUser) {
            stateView.showLoading();
            mPresenter.refresh(type);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Logs both visibility values at attach time, before the view exists.
        LogUtil.v("onAttach==" + isVisible());
        LogUtil.v("onAttach==toUser" + isVisibleToUser);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses the same guard as AdvertFragment: initialized, empty and not already refreshing.
        // Revisiting a filled page therefore sends no request.
        if (isVisibleToUser && isInitFinish && (baseQuickAdapter.getData() == null || baseQuickAdapter.getData().size() == 0) && !mPresenter.isRefreshing()) {
            stateView.showLoading();
            mPresenter.refresh(type);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void refreshSuccess() {
        stateView.showContent();
        smartRefreshLayout.finishRefresh(300, true);
    }

    @Override
    public void refreshFail(String msg) {
        smartRefreshLayout.finishRefresh(300, false);
        // An empty list gets the retry view. Otherwise the current rows stay and the message shows
        // as a top hint.
        if (baseQuickAdapter.getData().isEmpty()) {
            stateView.showRetry();
        } else {
            topHintView.show(msg);
        }


    }

    @Override
    public void haveNotMoreData(String msg) {
        topHintView.show(msg);
        // Besides the hint, ends any pull-down still running after 200 ms.
        smartRefreshLayout.finishRefresh(200);
    }

    @Override
    public void showUserOutLoginView(boolean isShow) {
    }

    @Override
    public void setLoadMoreEnable(boolean isLoadMoreEnable) {
        smartRefreshLayout.setEnableLoadMore(isLoadMoreEnable);
        // No-more-data is the inverse of load-more, so the footer never offers loading while it is
        // off.
        smartRefreshLayout.setNoMoreData(!isLoadMoreEnable);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeBean.DataBean dataBean = (HomeBean.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // item type 3 is a video, 2 an advert, anything else a news article
        if (dataBean.getItemType() == 3) {
            // A video opens with its URL, title, first picture and id.
            bundle.putString("videoUrl", dataBean.getUrl());
            bundle.putString("videoTitle", dataBean.getTitle());
            bundle.putString("videoPic", dataBean.getPic().get(0));
            bundle.putString("videoId", dataBean.getId());
            startActivity(VedioDetailActivity.class, bundle);
        } else if (dataBean.getItemType() == 2) {
            // The advert id and read time come as strings on the row (id and remark) and are
            // parsed to ints. mold is news here, while AdvertFragment sends menu.
            bundle.putInt("advertId", Integer.parseInt(dataBean.getId()));
            bundle.putInt("readTime", Integer.parseInt(dataBean.getRemark()));
            bundle.putString("mold", "news");
            AdvertAgentDetailActivity.startActivity(getActivity(), dataBean.getUrl(), bundle);
        } else {
            // Articles use the fragment's time as read time and the first picture as imageUrl.
            bundle.putString("news_id", dataBean.getId());
            bundle.putInt("readTime", time);
            bundle.putString("imageUrl", dataBean.getPic().get(0));
            bundle.putString("url", dataBean.getUrl());
            startActivity(NewsWebDetailsActivity.class, bundle);
        }
    }

    /**
     * Left empty, so this view shows nothing for that case.
     */
    @Override
    public void showUserEnable(String errorMsg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Pull-up reaches here only after setLoadMoreEnable(true) has turned load-more on.
        mPresenter.loadMore();
    }
}
