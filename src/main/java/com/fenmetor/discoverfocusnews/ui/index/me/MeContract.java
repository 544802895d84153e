package com.fenmetor.discoverfocusnews.ui.index.me;

import com.fenmetor.discoverfocusnews.bean.MeBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

/**
 * Contract between the "me" page fragment and its presenter.
 */
public class MeContract {

    interface View extends BaseView {

        void setMeData(MeBean.DataBean bean);

        void stopRefresh();

        void setTaskArticle(MeBean.DataBean.DayTaskBean bean);

        void setTaskLogin(MeBean.DataBean.DayTaskBean bean);

        void setTaskLike(MeBean.DataBean.DayTaskBean bean);

        void setTaskRecommend(MeBean.DataBean.DayTaskBean bean);

        void signSuccess();

        /**
         * settleDate becomes the countdown title and intervalValue the period number shown in "第%d期".
         */
        void setTvalue(String settleDate, int intervalValue);

        /**
         * countDown is the remaining time in seconds; each call restarts the view's countdown.
         */
        void setLastTime(long countDown);
    }

    interface Presenter extends BasePresenter<View> {
        void getMeMsg();
        void loadAgain();
        void signIn();

        void getLastTime();
    }
}
