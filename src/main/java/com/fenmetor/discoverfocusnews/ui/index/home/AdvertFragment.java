/*
 * Shows a paged list of adverts for a signed-in user in a pull-to-refresh layout, with a StateView
 * covering the loading, retry and content states. The fragment only drives views, and
 * AdvertPresenter makes the requests and answers through HomeContract.View. A refresh ends in
 * refreshSuccess followed by setNewData, or in refreshFail or showUserEnable. A pull-up calls
 * loadMore, which ends in addData with loadMoreComplete or loadMoreEnd, or in loadMoreFail. Login
 * state shows through the login_layout overlay, and isNeedLoad turns a login that happened while
 * away into a refresh on the next resume.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.AdvertBean;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.fenmetor.discoverfocusnews.ui.widget.TopHintView;
import com.github.nukc.stateview.StateView;
import com.leo.sys.photo.AppImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告子类别
 */

public class AdvertFragment extends MVPBaseFragment<HomeContract.View, AdvertPresenter>
        implements HomeContract.View, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topHintView)
    TopHintView topHintView;

    @BindView(R.id.login_layout)
    View loginLayout;

    /**
     * Inflated in initWidget and handed to the adapter. refreshSuccess and showUserEnable rewrite
     * tvEmpty, so one empty view can show the default text or a server message.
     */
    View emptyView;
    TextView tvEmpty;

    BaseQuickAdapter baseQuickAdapter;

    /**
     * type and time come from the arguments bundle. type is passed on every refresh, and time is
     * forwarded as readTime when an advert is opened.
     */
    String type;

    int time;

    StateView stateView;

    /**
     * Set by a login event and cleared by logout and by every refresh result, so onResume
     * refreshes at most once after a login, and only while the page is visible.
     */
    boolean isNeedLoad = false;


    public static AdvertFragment newInstance(String type, int time) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("time", time);
        AdvertFragment advertFragment = new AdvertFragment();
        advertFragment.setArguments(bundle);
        return advertFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_advert;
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
        // The StateView wraps the refresh layout and starts in loading, and retry runs the same
        // refresh as a pull-down.
        stateView = StateView.inject(smartRefreshLayout);
        stateView.setEmptyResource(R.layout.item_empty);
        stateView.showLoading();
        stateView.setOnRetryClickListener(() -> {
            mPresenter.refresh(type);
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row reuses the centered-picture news layout. Author and comment count are blanked,
        // the play icon and bottom-right block are hidden, and only the first advert photo is
        // shown.
        baseQuickAdapter = new BaseQuickAdapter<AdvertBean.DataBean, BaseViewHolder>(R.layout.item_center_pic_news, null) {

            @Override
            protected void convert(BaseViewHolder helper, AdvertBean.DataBean item) {
                helper.setText(R.id.tv_title, item.getAdvert_title())
                        .setText(R.id.tv_author, "")
                        .setText(R.id.tv_comment_num, "")
                        .setText(R.id.tv_time, item.getEffective_time());
                helper.setGone(R.id.iv_play, false)
                        .setGone(R.id.ll_bottom_right, false);
                AppImageLoader.displayImage(mContext, helper.getView(R.id.iv_img), item.getAdvert_photo().get(0));
            }


        };
        baseQuickAdapter.setOnItemClickListener(this);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty, recyclerView, false);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        baseQuickAdapter.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new MyDecoration(getActivity()));
        recyclerView.setAdapter(baseQuickAdapter);


        smartRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            mPresenter.refresh(type);
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Only the page visible at creation loads here; the others wait for setUserVisibleHint.
        if (isVisibleToUser) {
            mPresenter.refresh(type);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isInitFinish is tested first, so the adapter is not touched before initWidget has run.
        // The page then loads only if the list is empty and no refresh is pending, so returning to
        // a filled page or a page mid-request sends nothing.
        if (isVisibleToUser && isInitFinish && (baseQuickAdapter.getData() == null || baseQuickAdapter.getData().size() == 0) && !mPresenter.isRefreshing()) {
            stateView.showLoading();
            mPresenter.refresh(type);
        }
    }

    @Override
    public void refreshSuccess() {
        tvEmpty.setText("暂无数据");
        isNeedLoad = false;
        stateView.showContent();
        // Ends the pull-down after 300 ms as a success. The presenter calls this before
        // setNewData, so the content state appears just before the list is filled.
        smartRefreshLayout.finishRefresh(300, true);
    }

    @Override
    public void refreshFail(String msg) {
        isNeedLoad = false;
        smartRefreshLayout.finishRefresh(300, false);
        // With no rows there is nothing to keep, so the retry view replaces the list. With rows
        // already loaded, the old data stays and the message shows as a top hint.
        if (baseQuickAdapter.getData().isEmpty()) {
            stateView.showRetry();
        } else {
            topHintView.show(msg);
        }

    }

    @Override
    public void haveNotMoreData(String msg) {
        topHintView.show(msg);
    }

    @Override
    public void setLoadMoreEnable(boolean isLoadMoreEnable) {
        // setNoMoreData takes the inverse, so the footer shows no-more-data whenever load-more is
        // off.
        smartRefreshLayout.setEnableLoadMore(isLoadMoreEnable);
        smartRefreshLayout.setNoMoreData(!isLoadMoreEnable);
    }

    @OnClick(R.id.tv_login)
    public void toLogin(View view) {
        startActivity(LoginActivity.class);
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
    public void onResume() {
        super.onResume();
        // Example: the user logs in from the overlay and loginEvent sets isNeedLoad. When this
        // fragment then resumes while visible it refreshes once, and the refresh result clears the
        // flag.
        if (isNeedLoad&&isVisibleToUser) {
            mPresenter.refresh(type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogOutEvent logOutEvent) {
        // Without a login the presenter's refresh would only show this overlay again, so any
        // pending reload is dropped.
        showUserOutLoginView(true);
        isNeedLoad = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        showUserOutLoginView(false);
        isNeedLoad = true;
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
    public void showUserOutLoginView(boolean isShow) {
        // loginLayout is null before binding and after unbind, and a call outside that window does
        // nothing.
        if (loginLayout != null)
            loginLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUserEnable(String errorMsg) {
        // Reached on failure code 1001. The refresh ends as a success, the list is cleared, and
        // the empty view shows the server message instead of the default text.
        smartRefreshLayout.finishRefresh(true);
        stateView.showContent();
        tvEmpty.setText(errorMsg);
        baseQuickAdapter.setNewData(null);
    }

    @Override
    public void setNewData(List data) {
        baseQuickAdapter.setNewData(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row gives the advert id and URL, the fragment's time becomes readTime, and mold is
        // fixed to menu, while HomeChildFragment sends news.
        AdvertBean.DataBean dataBean = (AdvertBean.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("advertId", dataBean.getAdvert_id());
        bundle.putInt("readTime", time);
        bundle.putString("mold", "menu");
        AdvertAgentDetailActivity.startActivity(getActivity(), dataBean.getAdvert_url(), bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mPresenter.loadMore();
    }
}
