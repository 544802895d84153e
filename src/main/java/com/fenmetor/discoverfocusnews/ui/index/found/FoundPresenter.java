/*
 * Fetches the screen's data and pushes it to the view. loadStarData starts a countdown request and
 * a star request side by side, keeping the star beans so pullStar can map a tapped index back to
 * an id. getLastTime fills in the period info and starts the view's countdown. When data is absent
 * or the countdown ends, loadAgain waits about two seconds and calls getLastTime again. Every
 * request and the retry timer are added to mDisposables.
 */
package com.fenmetor.discoverfocusnews.ui.index.found;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.LastTimeBean;
import com.fenmetor.discoverfocusnews.bean.StarsData;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FoundPresenter extends BasePresenterImpl<FoundContract.View> implements FoundContract.Presenter {

    /**
     * Star beans from the last successful load, in the same order as the amounts sent to the view;
     * pullStar indexes into this list.
     */
    List<StarsData.DataBean> data;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    public void loadStarData() {
        getLastTime();
        NetUtils.subScribe(NetUtils.getApi().getStarData(TokenManager.getInstance().getAccessToken()), new SysCallBack<StarsData>(mDisposables) {
            @Override
            protected void onSuccess(StarsData bean) {
                mView.stopRefreshing();
                List list = new ArrayList();
                FoundPresenter.this.data = bean.getData();
                for (StarsData.DataBean d : FoundPresenter.this.data) {
                    // Point amounts arrive as strings and are parsed to Double for the view's
                    // list.
                    list.add(Double.parseDouble(d.getPoint_amt()));
                }
                mView.setData(list);

            }

            @Override
            protected void onFail(int code, String msg) {
                mView.stopRefreshing();
            }
        });

    }

    @Override
    public void pullStar(int index) {
        // Sends the point detail id of the bean at the tapped position.
        NetUtils.subScribe(NetUtils.getApi().pushStar(TokenManager.getInstance().getAccessToken(), data.get(index).getPoint_detail_id()), new SysCallBack(mDisposables) {
            @Override
            protected void onSuccess(BaseBean bean) {
                ToastUtil.show("操作成功");
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void getLastTime() {
        NetUtils.subScribe(NetUtils.getApi().getPretrat(), new SysCallBack<LastTimeBean>(mDisposables) {
            @Override
            protected void onSuccess(LastTimeBean bean) {
                // With no data there is nothing to display, so the request is retried through
                // loadAgain.
                if (bean.getData() == null) {
                    loadAgain();
                    return;
                }

                LastTimeBean.DataBean data = bean.getData();

                mView.setIvalue(data.getSettle_date(), data.getInterval_value());
                mView.setAllPoint(data.getLast_all_point());
                // A zero or negative countdown leaves any existing ticker as it is.
                if (data.getCount_down() > 0) {
                    mView.setLastTime(data.getCount_down());
                }
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void loadAgain() {
        // Retry fetching the countdown after a short delay
        Disposable subscribe = Observable.interval(0, 1, TimeUnit.SECONDS).take(3).map(aLong -> (2 - aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Values run 2,1,0 one second apart, so getLastTime runs on the third tick,
                    // about two seconds after loadAgain is called.
                    if (aLong == 0) {
                        getLastTime();
                    }
                });
        // Registering the timer with mDisposables lets it be cancelled together with the
        // presenter's network calls.
        mDisposables.add(subscribe);
    }
}
