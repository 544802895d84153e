/*
 * Defines the agreement between the news detail screen and its presenter. View lists the callbacks
 * the activity implements to show title, content, comments, adverts, read time, and like and
 * collect results. Presenter lists the requests the view makes, and BasePresenter<View> ties it to
 * this View type.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails;

import com.fenmetor.discoverfocusnews.bean.ComNewsBean;
import com.fenmetor.discoverfocusnews.bean.CommentNewsBean;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

import java.util.List;

public class NewsWebDetailsContract {
    interface View extends BaseView{
        void showTitle();
        int getId();
        void showComment(List data);
        void setEnableLoadMore(boolean enable);
        void showCommentEmpty();
        void addCommentData(List<ComNewsBean> data);
        void loadMoreComplete();
        void loadMoreEnd();
        void loadMoreFail();
        void loveSuccess();
        void setLoveComment(int position, boolean love);
        void refreshCommentFail();
        void setWebDataLoadSuccess();
        void setWebDataLoadFail();
        void setTime(Long time);
        void showTitleContent(String title, String content, NewsAndAdvertBean.DataBean.Advert leftAdvert, NewsAndAdvertBean.DataBean.Advert rightAdvert);

        String getNewId();

        Long getTime();

        void collectSuccess();

        void commentSuccess(CommentNewsBean comNewsBean);

        void showAdvert(NewsAndAdvertBean.DataBean.Advert leftAdvert, NewsAndAdvertBean.DataBean.Advert rightAdvert);

        void setAdvertVisible(boolean visible);
    }
    /**
     * The activity calls readRecord after the detail loads and on resume when logged in, and calls
     * disReadRecord on logout.
     */
    interface Presenter extends BasePresenter<View>{
        void loadMoreComment();
        void refreshComment();
        /**
         * localPosition is the adapter data index that the activity passes in from
         * onItemChildClick.
         */
        void love(int commentId, int localPosition);
        void love();
        void getWebData();
        void conllect();

        void comment(String content);

        void getNewsDetail();

        void readRecord();
        void disReadRecord();

        void advertTime();
    }
}
