/*
 * Declares the view and presenter interfaces for this screen. The presenter fetches point amounts,
 * period info and a countdown, then pushes them into the view's setters. The view sends back
 * refreshes, item taps and countdown expiry.
 */
package com.fenmetor.discoverfocusnews.ui.index.found;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

import java.util.List;

public class FoundContract {


    interface View extends BaseView {
        void setData(List data);

        void stopRefreshing();

        void setIvalue(String settleDate, int intervalValue);

        void setAllPoint(int lastAllPoint);

        void setLastTime(long countDown);
    }

    interface Presenter extends BasePresenter<FoundContract.View> {

        void loadStarData();

        void pullStar(int index);

        void getLastTime();

        void loadAgain();
    }

}
