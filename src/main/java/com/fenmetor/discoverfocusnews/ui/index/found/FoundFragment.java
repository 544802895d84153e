/*
 * Shows a floating set of point amounts, the current period caption, the last period's total and a
 * live countdown, all filled in by FoundPresenter through the FoundContract.View setters. Loading
 * starts in initWidget and runs again on swipe refresh or when the fragment is unhidden; each load
 * also refetches the countdown. setLastTime replaces any running ticker, and at zero the ticker
 * asks the presenter to fetch the countdown again.
 */
package com.fenmetor.discoverfocusnews.ui.index.found;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.fenmetor.discoverfocusnews.ui.account.AgmentActivity;
import com.fenmetor.discoverfocusnews.ui.account.CenterRankActivity;
import com.fenmetor.discoverfocusnews.ui.widget.FloatView;
import com.leo.sys.utils.TextUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FoundFragment extends MVPBaseFragment<FoundContract.View, FoundPresenter> implements FoundContract.View, OnRefreshListener {


    @BindView(R.id.float_view)
    FloatView floatView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;
    @BindView(R.id.tv_time_second)
    TextView tvTimeSecond;
    @BindView(R.id.tv_all_point)
    TextView tvAllPoint;
    /**
     * Handle of the running countdown ticker, kept so a new countdown or view teardown can stop
     * the old one.
     */
    Disposable subscribe;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        swipeRefreshLayout.setOnRefreshListener(() -> mPresenter.loadStarData());
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner is shown before the first load; the presenter's stopRefreshing clears it on
        // both success and failure.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadStarData();
        // Starts empty; setData replaces the list once point amounts arrive.
        floatView.setList(new ArrayList());

        // The clicked index matches the order of the list the presenter built, which it uses to
        // look up the bean to send.
        floatView.setOnItemClickListener((index, number) -> mPresenter.pullStar(index));
    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.iv_more})
    public void onTabClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_tab1:
                bundle.putInt("type", 0);
                break;
            case R.id.tv_tab2:
                bundle.putInt("type", 1);
                break;
            // Opens the rules page with its own bundle and returns early, so the rank activity
            // below starts only for the two tabs.
            case R.id.iv_more:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "points_explain");
                bundle1.putString("title", "积分规则");
                startActivity(AgmentActivity.class, bundle1);
                return;
        }
        startActivity(CenterRankActivity.class, bundle);
    }


    @Override
    public void setData(List data) {
        floatView.setList(data);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setIvalue(String settleDate, int intervalValue) {
        tv1.setText(String.format("%s第%d期", settleDate, intervalValue));
    }

    @Override
    public void setAllPoint(int lastAllPoint) {
        tvAllPoint.setText("上期总发积分：" + lastAllPoint);
    }


    @Override
    public void setLastTime(long countDown) {
        // Disposing first keeps a single ticker; two live ones would overwrite each other's text
        // every second.
        if (subscribe != null) {
            subscribe.dispose();
        }
        timeMe(countDown);
    }

    public void timeMe(long countDown) {
        // Emits 0,1,2,... each second, capped at countDown ticks and mapped to the remaining
        // seconds countDown-1 down to 0. For countDown 3725 the first value is 3724.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDown)
                .map(aLong -> (countDown - 1 - aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Splits the remaining seconds. For 3724: hours 1, minutes (3724-3600)/60 = 2,
                    // seconds 3724%60 = 4, shown as 01, 02, 04.
                    int hours = (int) (aLong / 3600);
                    int minutes = (int) ((aLong - hours * 3600) / 60);
                    int seconds = (int) (aLong % 60);
                    String h = "" + hours;
                    String m = "" + minutes;
                    String s = "" + seconds;
                    if (hours < 10) {
                        h = "0" + hours;
                    }
                    if (minutes < 10) {
                        m = "0" + minutes;
                    }
                    if (seconds < 10) {
                        s = "0" + seconds;
                    }
                    // The last tick shows all zeros and asks the presenter to fetch the countdown
                    // again.
                    if (aLong == 0) {
                        setTimeDate("00时", "00分", "00秒");
                        mPresenter.loadAgain();
                    } else {
                        setTimeDate(h + "时", m + "分", s + "秒");
                    }
                });


    }

    public void setTimeDate(String h, String m, String s) {
        // Each string is a number plus one unit character. The same 2..3 range is passed for all
        // three, which for two-digit numbers falls on that unit character.
        SpannableString sh = TextUtil.setTextSize(h, 2, 3, 0.8f);
        SpannableString sm = TextUtil.setTextSize(m, 2, 3, 0.8f);
        SpannableString ss = TextUtil.setTextSize(s, 2, 3, 0.8f);
        tvTimeHour.setText(sh);
        tvTimeMinute.setText(sm);
        tvTimeSecond.setText(ss);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticker when the view is torn down, so later ticks do not reach views that are
        // gone.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment becomes visible again, but only once init has finished and no
        // refresh is already running, which avoids a duplicate request.
        if (!hidden && isInitFinish && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            mPresenter.loadStarData();
        }
    }
}
