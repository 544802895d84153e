/*
 * Searches news by keyword. initView routes the IME search action or Enter to search() and sets up
 * a MultiAdapter whose load-more stays off until a search succeeds. search() fetches page 1 and
 * only on success stores the key, next page and maxid that onLoadMoreRequested sends to append
 * further pages; load-more stays on while the reported page is below maxPage. A new search is
 * refused while the adapter reports a load-more in progress. Item clicks open a video, advert or
 * web detail screen chosen by item type.
 */
package com.fenmetor.discoverfocusnews.ui.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.bean.HomeBean;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.index.home.MultiAdapter;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails.NewsWebDetailsActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail.VedioDetailActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.leo.sys.utils.ToastUtil;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_key)
    EditText edtKey;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    /**
     * key, page and maxid come from the last successful search and are sent with each load-more;
     * page holds the next page to fetch.
     */
    String key;
    int page;
    int maxid;
    MultiAdapter multiAdapter;

    /**
     * 初始化view控件
     *
     * @param savedInstanceState 保存实例状态
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Handles the IME search action and a hardware Enter; event can be null for IME actions,
        // hence the check. Returning true consumes the action.
        edtKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        /**
         * 设置RecyclerView 布局
         */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        /**
         * 设置 RecyclerView 分隔线
         */
        recyclerView.addItemDecoration(new MyDecoration(this));

        multiAdapter = new MultiAdapter(null);
        multiAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Off until a search succeeds, so no load-more fires on the empty list.
        multiAdapter.setEnableLoadMore(false);
        multiAdapter.setOnLoadMoreListener(this, recyclerView);
        multiAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(multiAdapter);
    }

    /**
     * 获取布局Id
     *
     * @return 返回布局的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    @OnClick({R.id.bar_left_tv, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_tv:
                finish();
                break;
            case R.id.iv_del:
                edtKey.setText("");
                break;
        }
    }

    public void search() {
        // Otherwise a running load-more could append the old key's page after this search's new
        // list.
        if (multiAdapter.isLoading()) {
            ToastUtil.show("正在加载更多，请稍后再试");
            return;
        }
        String newKey = edtKey.getText().toString();
        // Empty keyword: nothing happens and no dialog shows.
        if (TextUtils.isEmpty(newKey)) {
            return;
        }
        showLoadDialog();
        // A new search always starts at page 1 with maxid 0. Its key takes over load-more only
        // once it has answered.
        NetUtils.subScribe(NetUtils.getApi().searchNews(newKey, 1, 0), new SysCallBack<HomeBean>(null) {
            @Override
            protected void onSuccess(HomeBean bean) {
                stopLoadDialog();
                // Example: page 1 of maxPage 3 with maxid 500 stores page 2 and maxid 500 and
                // enables load-more; page 3 of 3 disables it and marks loading ended.
                key = newKey;
                HomeBean.SizeBean sizeBean = bean.getSize();
                page = sizeBean.getPage() + 1;
                maxid = sizeBean.getMaxid();
                multiAdapter.setNewData(bean.getData());
                multiAdapter.setEnableLoadMore(sizeBean.getPage() < sizeBean.getMaxPage());
                if (sizeBean.getPage() >= sizeBean.getMaxPage()) {
                    multiAdapter.loadMoreEnd();
                }
                // The list is still replaced, so an empty result clears earlier hits before the
                // toast.
                if (bean.getData().size() == 0) {
                    ToastUtil.show("没有相关数据");
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                // On failure key, page, maxid and the list keep the previous search's values.
                stopLoadDialog();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the stored key, not the edit text, so typing without searching doesn't change
        // later pages.
        NetUtils.subScribe(NetUtils.getApi().searchNews(key, page, maxid), new SysCallBack<HomeBean>(null) {
            @Override
            protected void onSuccess(HomeBean bean) {
                multiAdapter.addData(bean.getData());
                HomeBean.SizeBean sizeBean = bean.getSize();
                // Example: page 2 of 3 sets page to 3 and completes; page 3 of 3 ends loading.
                // maxid is never updated here and keeps the first search's value.
                if (sizeBean.getPage() < sizeBean.getMaxPage()) {
                    page = sizeBean.getPage() + 1;
                    multiAdapter.loadMoreComplete();
                } else {
                    multiAdapter.loadMoreEnd();
                }
                multiAdapter.setEnableLoadMore(!(sizeBean.getPage() == sizeBean.getMaxPage()));
            }

            @Override
            protected void onFail(int code, String msg) {
                // page is unchanged on failure, so a retry asks for the same page.
                multiAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 3 opens the video screen, 2 the advert screen, anything else the web detail screen.
        // Video and news items need at least one picture for get(0); adverts need a numeric id and
        // remark, or parseInt throws.
        HomeBean.DataBean dataBean = (HomeBean.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        if (dataBean.getItemType() == 3) {
            bundle.putString("videoUrl", dataBean.getUrl());
            bundle.putString("videoTitle", dataBean.getTitle());
            bundle.putString("videoPic", dataBean.getPic().get(0));
            bundle.putString("videoId", dataBean.getId());
            startActivity(VedioDetailActivity.class, bundle);
        } else if (dataBean.getItemType() == 2) {
            bundle.putInt("advertId", Integer.parseInt(dataBean.getId()));
            bundle.putInt("readTime", Integer.parseInt(dataBean.getRemark()));
            bundle.putString("mold", "news");
            AdvertAgentDetailActivity.startActivity(this, dataBean.getUrl(), bundle);
        } else {
            bundle.putString("news_id", dataBean.getId());
            bundle.putInt("readTime", 0);
            bundle.putString("imageUrl", dataBean.getPic().get(0));
            bundle.putString("url", dataBean.getUrl());
            startActivity(NewsWebDetailsActivity.class, bundle);
        }
    }
}
