/*
 * Loads a channel's news feed page by page for a HomeContract.View. refresh fetches the first page
 * and records the paging cursor (page and maxid), and loadMore continues from that cursor.
 * loadMore therefore depends on refresh having run, since type, page and maxid are set only there.
 * isRefreshing lets the view avoid starting a second refresh while one is in flight.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import com.fenmetor.discoverfocusnews.bean.HomeBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.leo.sys.utils.LogUtil;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void refresh(String type) {
        this.type = type;
        // The first page is always requested as page 1 with maxid 0.
        NetUtils.subScribe(NetUtils.getApi().getIndexData(type, 1, 0),
                new SysCallBack<HomeBean>(mDisposables) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Set when the request subscribes, not when it completes, so the flag
                        // covers the whole time the request is in flight.
                        isRefreshing = true;
                    }

                    @Override
                    protected void onSuccess(HomeBean data) {
                        LogUtil.v("====onSuccess");
                        isRefreshing = false;
                        HomeBean.SizeBean size = data.getSize();
                        maxid = size.getMaxid();
                        // The stored page is the next page to request. For example, a response
                        // with page 1 and maxPage 3 stores page 2 and enables load more, while
                        // page 3 of 3 disables it.
                        page = size.getPage() + 1;
                        mView.refreshSuccess();
                        mView.setNewData(data.getData());
                        mView.setLoadMoreEnable(size.getPage() < size.getMaxPage());
                     }

                    @Override
                    protected void onFail(int code, String msg) {
                        isRefreshing = false;
                        LogUtil.v("====onFail");
                        mView.refreshFail(msg);
                     }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtil.v("====onComplete");
                    }
                });
    }


    @Override
    public void loadMore() {
        // Uses the cursor saved by the last successful refresh or loadMore.
        NetUtils.subScribe(NetUtils.getApi().getIndexData(type, page, maxid),
                new SysCallBack<HomeBean>(mDisposables) {
                    @Override
                    protected void onSuccess(HomeBean data) {
                        HomeBean.SizeBean size = data.getSize();
                        maxid = size.getMaxid();
                        // The page counter advances only while more pages remain. On the last page
                        // it stays put and the view is told loading has ended, though that final
                        // page's items are still added.
                        if (size.getPage() < size.getMaxPage()) {
                            page = size.getPage() + 1;
                            mView.loadMoreComplete();
                        } else {
                            mView.loadMoreEnd();
                        }
                        mView.addData(data.getData());
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        mView.loadMoreFail();
                    }
                });
    }

    int maxid;
    int page;
    String type;

    boolean isRefreshing = false;

    @Override
    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Clears the flag so a detached presenter does not report a refresh that can no longer reach
     * the view.
     */
    @Override
    public void detachView() {
        super.detachView();
        isRefreshing = false;
    }
}
