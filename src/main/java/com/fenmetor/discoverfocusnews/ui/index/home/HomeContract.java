/*
 * Holds the presenter and view interfaces shared by the advert and home-feed screens. The
 * presenter starts refreshes and page loads, and the view receives each outcome as a separate
 * callback.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

import java.util.List;

public class HomeContract {
    interface Presenter extends BasePresenter<View> {
        void refresh(String type);

        void loadMore();

        boolean isRefreshing();
    }

    interface View extends BaseView {
        void refreshSuccess();

        void refreshFail(String msg);

        void setNewData(List data);

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreFail();

        void addData(List data);

        void setLoadMoreEnable(boolean isLoadMoreEnable);
        void showUserOutLoginView(boolean isShow);

        void showUserEnable(String errorMsg);

        void haveNotMoreData(String msg);
    }
}
