/*
 * Fetches the Me screen's data over the network and pushes the results into the bound view.
 * getMeMsg loads the main data, hands the daily tasks to initTask and, when a countdown is
 * pending, shows the settlement values. getLastTime fetches only the countdown, and on an empty
 * payload it calls loadAgain, which waits about two seconds and calls getLastTime again. signIn
 * shows a loading dialog and reports success through the view. Every request and timer
 * subscription is collected in mDisposables.
 */
package com.fenmetor.discoverfocusnews.ui.index.me;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.BaseMsgBean;
import com.fenmetor.discoverfocusnews.bean.LastTimeBean;
import com.fenmetor.discoverfocusnews.bean.MeBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MePresenter extends BasePresenterImpl<MeContract.View> implements MeContract.Presenter {


    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void getMeMsg() {
        Observable<MeBean> dataRequest = NetUtils.getApi().getMeData(TokenManager.getInstance().getAccessToken());
        // SysCallBack is given mDisposables so this request's subscription is tracked with the
        // others; both outcomes stop the refresh indicator.
        NetUtils.subScribe(dataRequest, new SysCallBack<MeBean>(mDisposables) {
            @Override
            protected void onSuccess(MeBean bean) {
                mView.stopRefresh();
                mView.setMeData(bean.getData());
                initTask(bean.getData().getDayTask());
                MeBean.DataBean.PretreatData pretrat = bean.getData().getPretreat();
                // Countdown and settlement values are shown only when a pretreat block exists and
                // its count_down is positive; otherwise these view calls are skipped.
                if (pretrat != null && pretrat.getCount_down() > 0) {
                    mView.setTvalue(pretrat.getSettle_date(), pretrat.getInterval_value());
                    mView.setLastTime(pretrat.getCount_down());
                }

            }

            @Override
            protected void onFail(int code, String msg) {
                mView.stopRefresh();
            }
        });
    }

    /**
     * Routes each day-task entry to its view setter by comparing the title with fixed strings.
     * Entries with any other title are skipped. A title that appears twice sets that view twice,
     * with the later entry applied last.
     */
    public void initTask(List<MeBean.DataBean.DayTaskBean> taskList) {
        for (MeBean.DataBean.DayTaskBean bean : taskList) {
            if (bean.getTitle().equals("评论文章")) {
                mView.setTaskArticle(bean);
            } else if (bean.getTitle().equals("登录/签到")) {
                mView.setTaskLogin(bean);
            } else if (bean.getTitle().equals("点赞评论")) {
                mView.setTaskLike(bean);
            } else if (bean.getTitle().equals("推荐注册")) {
                mView.setTaskRecommend(bean);
            }
        }
    }

    @Override
    public void getLastTime() {
        Observable<LastTimeBean> dataRequest = NetUtils.getApi().getPretrat();
        NetUtils.subScribe(dataRequest, new SysCallBack<LastTimeBean>(mDisposables) {
            @Override
            protected void onSuccess(LastTimeBean bean) {
                mView.stopRefresh();
                // A missing data block starts the delayed retry. If the payload keeps coming back
                // null, getLastTime and loadAgain keep calling each other about every two seconds.
                if (bean.getData() == null) {
                    loadAgain();
                } else {
                    LastTimeBean.DataBean data = bean.getData();
                    data.getInterval_end();//下次  结算的执行时间戳   ，
                    data.getNowTime();//服务器当前的时间戳
                    mView.setTvalue(data.getSettle_date(), data.getInterval_value());
                    // Settlement values are set whenever data is present, but the countdown only
                    // when it is positive.
                    if (data.getCount_down() > 0) {
                        mView.setLastTime(data.getCount_down());
                    }
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                mView.stopRefresh();
            }
        });


    }

    @Override
    public void signIn() {
        mView.showLoadingDialog();
        Observable<BaseMsgBean> dataRequest = NetUtils.getApi().signIn(TokenManager.getInstance().getAccessToken());
        NetUtils.subScribe(dataRequest, new SysCallBack(mDisposables) {
            @Override
            protected void onSuccess(BaseBean bean) {
                mView.stopLoadingDialog();
                mView.signSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                // Code 1001 is handled like success, so the view also reports signed-in for it;
                // every other failure only closes the dialog.
                if (code == 1001) {
                    mView.signSuccess();
                }
                mView.stopLoadingDialog();
            }
        });
    }

    @Override
    public void loadAgain() {
        // interval emits 0, 1, 2 one second apart, starting at once, and take(3) stops after
        // those. map turns them into 2, 1, 0. Only the last value, 0, arrives about two seconds
        // after subscribing, and only then is getLastTime called.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(3)
                .map(aLong -> 2 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long aLong) -> {
                    if (aLong == 0) {
                        getLastTime();
                    }
                });
        // Tracked with the other subscriptions in mDisposables, so a pending retry can be
        // cancelled along with them.
        mDisposables.add(disposable);

    }
}
