/*
 * Base screen for one server-backed list with pull-to-refresh, paged loading and a toolbar;
 * subclasses supply the request, the row layout and the row binding. initView sets up the refresh
 * layout and the lazily built adapter, then onLoadData runs the first request. Pull-to-refresh
 * resets page to 1 and repeats that request, while scrolling to the end calls loadMoreData through
 * the adapter's load-more listener. Whether more pages exist is judged by comparing each
 * response's getDataSize with getPageSize. Every request callback shares mDisposables, which
 * onDestroy disposes.
 */
package com.fenmetor.discoverfocusnews.base;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 列表基类
 */
public abstract class BaseListActivity<T, B extends BaseBean> extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Handed to every SysCallBack created here; onDestroy disposes whatever it holds.
     */
    public List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Next page number: reset to 1 on refresh and advanced only after a full page arrives. It is
     * not passed to getObservable, so a paging subclass must read it when building its request.
     */
    public int page = 1;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.too_bar)
    public CuToolBar tooBar;
    @BindView(R.id.parent_view)
    View parentView;
    BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToobar();
        // When isNeedRefresh returns false the pull gesture is off, but onLoadData below still
        // runs once.
        refreshLayout.setEnabled(isNeedRefresh());
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(this);
        // The layout manager is set before getAdapter binds the adapter to this RecyclerView.
        recyclerView.setLayoutManager(getLayoutManager());
        // Built before any data arrives, so click and load-more listeners exist ahead of the first
        // response; load more stays off until onLoadSuccess enables it.
        getAdapter();
        onLoadData();
    }

    /**
     * 加载数据
     */
    protected void onLoadData() {
        // The spinner is cleared in both the success and the failure callback.
        refreshLayout.setRefreshing(true);
        NetUtils.subScribe(getObservable(), new SysCallBack<B>(mDisposables) {
            @Override
            protected void onSuccess(B bean) {
                refreshLayout.setRefreshing(false);
                onLoadSuccess(bean);
            }

            @Override
            protected void onFail(int code, String msg) {
                refreshLayout.setRefreshing(false);
                showMessage(msg);
            }
        });
    }

    /**
     * 加载成功
     */
    public void onLoadSuccess(B bean) {
        // setNewData replaces earlier rows, so a refresh starts the list over.
        getAdapter().setNewData(getData(bean));
        int dataSize = getDataSize(bean);
        // A full page (20 by default) means more may follow, so page moves on and load more is
        // enabled. For example, 20 rows on page 1 gives page 2; 7 rows turns load more off; 0 rows
        // shows the empty layout and leaves the load-more state as it was.
        if (dataSize == getPageSize()) {
            page++;
            getAdapter().setEnableLoadMore(true);
        } else {
            if (getDataSize(bean) == 0) {
                getAdapter().setEmptyView(R.layout.item_empty);
            } else {
                getAdapter().setEnableLoadMore(false);
            }
        }
    }

    public void setContentViewBackground(int resource) {
        parentView.setBackgroundColor(resource);
    }

    @Override
    public void onRefresh() {
        // Reset before onLoadData, so a getObservable that reads page asks for the first page
        // again.
        page = 1;
        onLoadData();
    }

    /**
     * Layout resource for one row, passed to the adapter when it is first built.
     */
    protected abstract int getItemId();

    /**
     * adapter转化
     */
    protected abstract void baseConvert(BaseViewHolder helper, final T item);

    protected abstract CharSequence getBarTitle();

    protected abstract List<T> getData(B bean);

    protected abstract Observable<B> getObservable();

    /**
     * Count compared with getPageSize to decide whether more pages exist; it is separate from the
     * list returned by getData.
     */
    protected abstract int getDataSize(B bean);

    /**
     * 每页条数
     */
    public int getPageSize() {
        return 20;
    }


    /**
     * setRightVisible returns the toolbar, so the title is set in the same chain.
     */
    protected void initToobar() {
        tooBar.setRightVisible(View.GONE).setBarTitle(getBarTitle());
    }

    @OnClick({R.id.bar_left_tv, R.id.bar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_tv:
                onLeftClick();
                break;
            case R.id.bar_right_tv:
                onRightClick();
                break;
        }
    }

    protected void onLeftClick() {
        finish();
    }

    protected void onRightClick() {

    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public boolean isNeedPage() {
        return true;
    }

    public boolean isNeedRefresh() {
        return true;
    }

    /**
     * Builds the single adapter on the first call; later calls, including those from the load
     * callbacks, return the same instance.
     */
    public BaseQuickAdapter getAdapter() {
        if (baseQuickAdapter == null) {
            // Null data starts the adapter empty; each row is bound by the subclass's baseConvert.
            baseQuickAdapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemId(), null) {
                @Override
                protected void convert(BaseViewHolder helper, final T item) {
                    baseConvert(helper, item);
                }
            };
            baseQuickAdapter.setOnItemClickListener(this);
            baseQuickAdapter.setOnItemLongClickListener(this);
            baseQuickAdapter.bindToRecyclerView(recyclerView);
            // With paging, load more is registered but kept disabled until onLoadSuccess sees a
            // full first page.
            if (isNeedPage()) {
                baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
                baseQuickAdapter.setLoadMoreView(new SimpleLoadMoreView());
                baseQuickAdapter.setEnableLoadMore(false);
            }
        }
        return baseQuickAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }


    @Override
    public void onLoadMoreRequested() {
        loadMoreData();
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // No spinner is set here because the adapter's load-more footer shows progress;
        // loadMoreFail puts that footer in its failed state.
        NetUtils.subScribe(getObservable(), new SysCallBack<B>(mDisposables) {
            @Override
            protected void onFail(int code, String msg) {
                getAdapter().loadMoreFail();
                showMessage(msg);
            }

            @Override
            protected void onSuccess(B bean) {
                onLoadMoreSuccess(bean);
            }
        });
    }

    /**
     * 加载更多成功
     */
    public void onLoadMoreSuccess(B bean) {
        // A short page ends paging with loadMoreEnd, while a full page advances page and reopens
        // load more. The rows are appended either way, after the footer state is set. For example,
        // 20 rows on page 2 gives page 3; 5 rows ends paging.
        if (getDataSize(bean) < getPageSize()) {
            //数据全部加载完毕
            getAdapter().loadMoreEnd();
        } else {
            page++;
            //成功获取更多数据
            getAdapter().loadMoreComplete();
        }
        getAdapter().addData(getData(bean));
    }


    @Override
    protected void onDestroy() {
        // Disposes every tracked request, so no response reaches the views after the screen is
        // gone.
        for (Disposable disposable : mDisposables) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Resolves the string resource and shows it through the String overload.
     */
    public void showMessage(@StringRes int message) {
        showMessage(getString(message));
    }

    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }
}
