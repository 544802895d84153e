/*
 * Displays an advert in the base web screen and, after the page finishes loading for a logged-in
 * user, shows a seconds countdown in tv_time and then posts the advert read. advertId, mold and
 * readTime arrive as intent extras set up by startActivity. A single subscribe field holds the
 * countdown: addUserTime swaps it, logoutEvent disposes and nulls it, onResume only restarts it
 * when it is null and the user is not marked logged out, and onDestroy disposes it. postAdvert
 * picks one of two API calls by mold.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseWebActivity;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.leo.sys.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvertDetailActivity extends BaseWebActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Replaced by the mold extra; "menu" routes to postAdvertSpecial, any other value is passed to
     * postAdvertScore.
     */
    String mold = "normal";
    int advertId;
    /**
     * A missing extra gives 0, so the report is sent without a countdown.
     */
    int readTime;//停留时间
    /**
     * Stays non-null after the countdown ends, which keeps onResume from counting again;
     * logoutEvent is the only place that nulls it.
     */
    Disposable subscribe;
    /**
     * Begins true, so onResume starts nothing until onPageFinish or a LoginEvent sets it false.
     */
    boolean isUserLogOut = true;
    /**
     * Successful reports are ignored; failures are only logged.
     */
    SysCallBack sysCallBack = new SysCallBack(null) {
        @Override
        protected void onSuccess(BaseBean baseBean) {

        }

        @Override
        protected void onFail(int code, String error) {
            LogUtil.v(error);
        }
    };

    /**
     * Absent int extras read as 0.
     */
    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        advertId = bundle.getInt("advertId");
        mold = bundle.getString("mold");
        readTime = bundle.getInt("readTime");
    }

    /**
     * Adds url to the bundle the caller passed, then copies every entry of it into the intent.
     */
    public static void startActivity(Context context, @NonNull String url, Bundle bundle) {
        Intent intent = new Intent(context, AdvertDetailActivity.class);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Hides the label and nulls subscribe so that a later login followed by onResume can start
     * over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogOutEvent logOutEvent) {
        if (subscribe != null) {
            subscribe.dispose();
            tvTime.setVisibility(View.GONE);
            subscribe = null;
        }
        isUserLogOut = true;
    }

    /**
     * Counting waits for the next onResume, which only starts it if no countdown is held, or for
     * the next onPageFinish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        isUserLogOut = false;
    }

    /**
     * Does nothing while any countdown, running or completed, is held.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isUserLogOut && subscribe == null) {
            addUserTime();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown stops with the screen, so it neither holds it nor reports after it.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Runs on every page finish; with a logged-in user it restarts from readTime even if an
     * earlier countdown has already reported.
     */
    @Override
    public void onPageFinish() {
        super.onPageFinish();
        if (TokenManager.getInstance().isUserLogin()) {
            isUserLogOut = false;
            addUserTime();
        }
    }

    public void addUserTime() {
        // A countdown from an earlier page finish is replaced, not left running beside this one.
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (readTime > 0) {
            tvTime.setVisibility(View.VISIBLE);
            // count down readTime seconds, then report the advert as read
            subscribe = Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .take(readTime)
                    .map(time -> readTime - 1 - time)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                                // For readTime 2, ticks at 0 and 1 seconds become 1 and 0: the
                                // label shows 1, then hides and the report is sent; observeOn
                                // keeps these view updates on the main thread.
                                tvTime.setText(aLong + "");
                                tvTime.setVisibility(aLong == 0 ? View.GONE : View.VISIBLE);
                                if (aLong == 0) {
                                    postAdvert();
                                }
                            }
                    );
        } else {
            // A zero or negative readTime reports without counting.
            // The finished placeholder keeps onResume from reporting again.
            subscribe = Disposables.disposed();
            postAdvert();
        }
    }

    /**
     * Both calls send the current access token and share sysCallBack.
     */
    private void postAdvert() {
        String token = TokenManager.getInstance().getAccessToken();
        if (mold.equals("menu")) {
            NetUtils.subScribe(NetUtils.getApi().postAdvertSpecial(token, advertId), sysCallBack);
        } else {
            NetUtils.subScribe(NetUtils.getApi().postAdvertScore(token, advertId, mold), sysCallBack);
        }
    }

    /**
     * Same layout as the agent variant, so tv_time is present for binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_detail;
    }
}
