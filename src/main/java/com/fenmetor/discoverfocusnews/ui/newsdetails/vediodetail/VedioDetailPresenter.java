/*
 * Loads, pages, posts and likes video comments over the network and passes each result to the
 * view. refreshComm records the video id and requests page 1. loadMoreComm and postComm reuse that
 * id, so refreshComm must run first. The page field holds the next page to request and is set only
 * from the page number each response reports. Every request goes through NetUtils.subScribe with a
 * callback built on mDisposables.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.BaseListBean;
import com.fenmetor.discoverfocusnews.bean.CommentVideoBean;
import com.fenmetor.discoverfocusnews.bean.VideoCommBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;

public class VedioDetailPresenter extends BasePresenterImpl<VedioDetailContract.View> implements VedioDetailContract.Presenter {
    /**
     * Set only by refreshComm, so it is null until the first refresh.
     */
    String video_id;
    /**
     * Next page to request; zero until a refresh succeeds.
     */
    int page;

    @Override
    public void refreshComm(String video_id) {
        this.video_id = video_id;
        NetUtils.subScribe(NetUtils.getApi().videoCommList(video_id, 1), new SysCallBack<VideoCommBean>(mDisposables) {
            @Override
            protected void onSuccess(VideoCommBean data) {
                BaseListBean.SizeBean size = data.getSize();
                // Uses the page the server reports rather than the requested 1. For page 1 of 3,
                // page becomes 2 and load-more is enabled because 1 < 3.
                page = size.getPage();
                page += 1;
                mView.refreshSuccess();
                mView.setNewData(data.getData());
                mView.setLoadMoreEnable(size.getPage() < size.getMaxPage());
            }

            @Override
            protected void onFail(int errCode, String msg) {
                mView.setRefreshFail(msg);
            }
        });
    }

    @Override
    public void loadMoreComm() {
        NetUtils.subScribe(NetUtils.getApi().videoCommList(video_id, page), new SysCallBack<VideoCommBean>(mDisposables) {
            @Override
            protected void onSuccess(VideoCommBean data) {
                BaseListBean.SizeBean size = data.getSize();
                page = size.getPage();
                // Advances only while pages remain. A reply for page 2 of 3 leaves page at 3 and
                // completes; a reply for page 3 of 3 ends loading and keeps page at 3.
                if (page < size.getMaxPage()) {
                    page += 1;
                    mView.loadMoreComplete();
                } else {
                    mView.loadMoreEnd();
                }
                // Items are appended in both branches, including on the final page.
                mView.addData(data.getData());
            }

            @Override
            protected void onFail(int errCode, String msg) {
                mView.loadMoreFail(msg);
            }
        });
    }

    @Override
    public void postComm(String content) {
        NetUtils.subScribe(NetUtils.getApi().postCommVideo(TokenManager.getInstance().getAccessToken(), video_id, content), new SysCallBack<CommentVideoBean>(mDisposables) {
            @Override
            protected void onSuccess(CommentVideoBean data) {
                mView.commSuccess(data.getData());
                // The loading dialog is dismissed on success and on failure alike.
                mView.stopLoadingDialog();
            }

            @Override
            protected void onFail(int errCode, String msg) {
                mView.stopLoadingDialog();
                mView.showMessage(msg);
            }
        });
    }

    @Override
    public void likeComm(int id) {
        NetUtils.subScribe(NetUtils.getApi().postLikeComm(TokenManager.getInstance().getAccessToken(), id), new SysCallBack(mDisposables) {
            @Override
            protected void onSuccess(BaseBean data) {
                mView.likeSuccess();
            }

            @Override
            protected void onFail(int errCode, String msg) {
                mView.showMessage(msg);
            }
        });
    }
}
