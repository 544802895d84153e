/*
 * Fragment base for a paged list whose responses carry their own paging info in a SizeBean, with a
 * current page and a max page. initWidget attaches the adapter and starts onRefresh. Refresh
 * replaces the rows and load more appends them; both take page and the load-more state from the
 * server's numbers, not from row counts. Rows use the layout from getDefaultItemId and are bound
 * through initDefaultConvert. Requests register in mDisposables, which onDestroyView disposes.
 */
package com.fenmetor.discoverfocusnews.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.BaseListBean;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T extends BaseListBean, K> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    private int defultItemId;
    List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Next page to request, set to the server's page plus one after each success; a getObservable
     * that reads it fetches the right page.
     */
    public int page = 1;
    public BaseQuickAdapter<K, BaseViewHolder> baseAdapter;


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner shows for the first request, started by onRefresh below; pull gestures also
        // go through onRefresh.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(getLayoutManager());
        // getAdapter builds the adapter here, after recyclerView is bound, because initAdapter
        // passes recyclerView to setOnLoadMoreListener.
        recyclerView.setAdapter(getAdapter());
        initDecoration();
        onRefresh();
    }

    public void initDecoration() {
        recyclerView.addItemDecoration(new MyDecoration(getActivity()));
    }

    @Override
    public void onRefresh() {
        // Reset first, so the request asks for the first page.
        page = 1;
        NetUtils.subScribe(getObservable(), new SysCallBack<T>(mDisposables) {
            @Override
            protected void onSuccess(T bean) {
                onRefreshSuccess(bean);
            }

            @Override
            protected void onFail(int code, String msg) {
                onFreshFail(msg);
            }
        });
    }

    public void onFreshFail(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.show(msg);
    }

    public void onRefreshSuccess(T t) {
        // The response can arrive after the view fields are cleared; returning early avoids
        // touching them.
        if (swipeRefreshLayout == null)
            return;
        swipeRefreshLayout.setRefreshing(false);
        BaseListBean.SizeBean size = t.getSize();
        baseAdapter.setNewData(getData(t));
        // Lets headers and the empty view show together; the empty layout appears only when
        // getData returns no rows.
        baseAdapter.setHeaderAndEmpty(true);
        baseAdapter.setEmptyView(R.layout.item_empty, recyclerView);
        // Example: page 1 of maxPage 3 gives page 2 with load more on; page 3 of 3 gives page 4
        // with load more off and the end footer shown.
        page = size.getPage() + 1;
        baseAdapter.setEnableLoadMore(size.getPage() < size.getMaxPage());
        if (size.getPage() >= size.getMaxPage()) {
            //如果数据第一次请求就全部请求完毕，将不会执行上拉加载
            baseAdapter.loadMoreEnd();
        }
    }


    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public RecyclerView.Adapter getAdapter() {
        if (baseAdapter == null) {
            initAdapter();
        }
        return baseAdapter;
    }

    public void initAdapter() {
        // Starts with no rows; load more is registered but disabled until onRefreshSuccess sees a
        // maxPage above the current page.
        baseAdapter = new BaseQuickAdapter<K, BaseViewHolder>(getDefaultItemId(), null) {
            @Override
            protected void convert(BaseViewHolder helper, final K item) {
                initDefaultConvert(helper, item);
            }
        };
        baseAdapter.setLoadMoreView(getLoadMoreView());
        baseAdapter.setOnLoadMoreListener(this, recyclerView);
        baseAdapter.setOnItemClickListener(this);
        baseAdapter.setEnableLoadMore(false);
    }

    /**
     * Override this to change the footer shown while loading, at the end or after a failure.
     */
    public LoadMoreView getLoadMoreView() {
        return new SimpleLoadMoreView();
    }

    public abstract int getDefaultItemId();

    public abstract void initDefaultConvert(BaseViewHolder helper, final K item);


    protected abstract List<K> getData(T t);

    public abstract Observable<T> getObservable();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onLoadMoreRequested() {
        NetUtils.subScribe(getObservable(), new SysCallBack<T>(mDisposables) {
            @Override
            protected void onSuccess(T t) {
                // Same rule as refresh, but the rows are appended. Page 2 of 3 gives page 3, and
                // loadMoreComplete lets the next scroll request again; page 3 of 3 calls
                // loadMoreEnd and stops paging.
                BaseListBean.SizeBean size = t.getSize();
                page = size.getPage() + 1;
                baseAdapter.addData(getData(t));
                if (size.getPage() < size.getMaxPage()) {
                    baseAdapter.loadMoreComplete();
                } else {
                    baseAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                // A failure only shows the adapter's failed footer; unlike refresh, no toast is
                // shown.
                baseAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed after super when the view goes away, so pending responses no longer reach the
        // list.
        for (Disposable disposable : mDisposables) {
            disposable.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }


}
