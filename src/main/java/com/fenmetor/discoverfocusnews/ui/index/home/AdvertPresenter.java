/*
 * Loads advert pages for the signed-in user with the stored access token and feeds the results
 * back to the bound HomeContract.View. refresh fetches page 1 and resets the paging state.
 * loadMore then requests the stored next page along with the maxId from the last refresh.
 * isRefreshing lets the view avoid starting a second refresh while one is pending.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.text.TextUtils;

import com.fenmetor.discoverfocusnews.bean.AdvertBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;

import io.reactivex.disposables.Disposable;

public class AdvertPresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    String type;
    /**
     * maxId comes from the first page's response and is sent unchanged with every later page
     * request. page is the next page number to request.
     */
    int maxId;
    int page;
    boolean isRefreshing=false;

    @Override
    public void refresh(String type) {
        // Without a login no request is made, and the view only shows its login overlay.
        if(!TokenManager.getInstance().isUserLogin()){
            mView.showUserOutLoginView(true);
            return;
        }else{
            mView.showUserOutLoginView(false);
        }
        this.type = type;
        NetUtils.subScribe(NetUtils.getApi().getAdvert(TokenManager.getInstance().getAccessToken(),1,0 ,"special"), new SysCallBack<AdvertBean>(mDisposables) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The flag is raised at subscription and lowered on success, on failure and in
                // detachView.
                isRefreshing=true;
            }

            @Override
            protected void onSuccess(AdvertBean advertBean) {

                if(!TextUtils.isEmpty(advertBean.getMsg())){
                    mView.haveNotMoreData(advertBean.getMsg());
                }
                isRefreshing=false;

                AdvertBean.SizeBean sizeBean = advertBean.getSize();
                maxId = sizeBean.getMaxid();
                // Example: page 1 of maxPage 3 enables load-more and sets page to 2, while page 3
                // of 3 disables it.
                mView.setLoadMoreEnable(sizeBean.getPage() < sizeBean.getMaxPage());
                page = sizeBean.getPage() + 1;
                mView.refreshSuccess();
                mView.setNewData(advertBean.getData());
            }

            @Override
            protected void onFail(int code, String msg) {
                isRefreshing=false;
                // Code 1001 goes to showUserEnable, which puts the message in the empty list. Any
                // other failure is shown both as a message and through refreshFail.
                if (code == 1001) {
                    mView.showUserEnable(msg);
                } else {
                    mView.showMessage(msg);
                    mView.refreshFail(msg);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        NetUtils.subScribe(NetUtils.getApi().getAdvert(TokenManager.getInstance().getAccessToken(),page,maxId,"special"), new SysCallBack<AdvertBean>(mDisposables) {
            @Override
            protected void onSuccess(AdvertBean advertBean) {
                AdvertBean.SizeBean sizeBean = advertBean.getSize();
                // On the last page the footer switches to no-more-data and page stays as it is;
                // otherwise page moves one past the returned page. The rows are appended in both
                // cases.
                if (sizeBean.getPage() == sizeBean.getMaxPage()) {
                    mView.loadMoreEnd();
                } else {
                    page = sizeBean.getPage() + 1;
                    mView.loadMoreComplete();
                }
                mView.addData(advertBean.getData());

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
        isRefreshing=false;
    }
}
