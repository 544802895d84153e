/*
 * Defines how the video-detail comment screen and its presenter talk to each other. The presenter
 * fetches, pages, posts and likes comments. It reports each outcome back through these View
 * callbacks for refresh, load-more, posting and liking.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail;

import com.fenmetor.discoverfocusnews.bean.ComVideoBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

import java.util.List;

public class VedioDetailContract {
    public interface View extends BaseView {
        void setRefreshFail(String msg);

        void setLoadMoreEnable(boolean enable);

        void loadMoreComplete();

        void loadMoreEnd();

        void refreshSuccess();

        void loadMoreFail(String msg);

        void addData(List data);

        void setNewData(List data);

        void commSuccess(ComVideoBean data);

        void likeSuccess();
    }

    public interface Presenter extends BasePresenter<View> {
        void refreshComm(String video_id);

        void loadMoreComm();

        void postComm(String content);

        void likeComm(int id);
    }
}
