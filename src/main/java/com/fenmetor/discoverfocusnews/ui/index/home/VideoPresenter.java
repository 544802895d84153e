/*
 * Loads the video feed page by page for the home view. refresh always asks for page 1 with maxid
 * 0, then saves the server's maxid and the next page number from the response's size block.
 * loadMore sends those saved values to fetch the following page. isRefreshing is set when the
 * refresh subscription starts and cleared on success, on failure and on detach, so the view can
 * ask whether a refresh is running.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import com.fenmetor.discoverfocusnews.bean.HomeBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;

import io.reactivex.disposables.Disposable;

public class VideoPresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    String type;

    /**
     * page holds the next page to request and maxid echoes the server's last value; both come only
     * from responses, so loadMore depends on an earlier refresh.
     */
    int page;
    int maxid;
    boolean isRefreshing = false;

    @Override
    public void refresh(String type) {
        this.type = type;
        NetUtils.subScribe(NetUtils.getApi().getVideo(1, 0),new SysCallBack<HomeBean>(mDisposables){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                isRefreshing = true;
            }

            @Override
            protected void onSuccess(HomeBean result) {
                isRefreshing = false;
                HomeBean.SizeBean size = result.getSize();
                maxid = size.getMaxid();
                // For example, page 1 of 3 enables load-more and sets page to 2, while page 3 of 3
                // disables it.
                mView.setLoadMoreEnable(size.getPage() < size.getMaxPage());
                page = size.getPage() + 1;
                mView.refreshSuccess();
                mView.setNewData(result.getData());
            }

            @Override
            protected void onFail(int code, String msg) {
                isRefreshing = false;

                mView.refreshFail(msg);
            }
        });
    }

    @Override
    public void loadMore() {

        NetUtils.subScribe(NetUtils.getApi().getVideo(page, maxid),new SysCallBack<HomeBean>(mDisposables){

            @Override
            protected void onSuccess(HomeBean result) {
                HomeBean.SizeBean size = result.getSize();
                maxid = size.getMaxid();

                // On the last page, page is left unchanged and the view is told there is no more
                // data; in both branches the returned items are still appended.
                if (size.getPage() == size.getMaxPage()) {
                    mView.loadMoreEnd();
                } else {
                    page = size.getPage() + 1;
                    mView.loadMoreComplete();
                }
                mView.addData(result.getData());
            }

            @Override
            protected void onFail(int code, String msg) {
                mView.loadMoreFail();
            }
        });
    }

    @Override
    public boolean isRefreshing() {
        return isRefreshing;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing the flag keeps a view attached later from reading a refresh left running by the
        // previous view.
        isRefreshing = false;
    }
}
