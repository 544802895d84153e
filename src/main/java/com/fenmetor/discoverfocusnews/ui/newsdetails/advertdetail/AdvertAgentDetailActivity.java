/*
 * Shows an advert page in the agent web screen and, once the page has loaded for a logged-in user,
 * counts readTime seconds down in tv_time before reporting the advert to the server. startActivity
 * packs url with the caller's advertId, mold and readTime, which initBeforeContentView reads back.
 * The countdown lives in the shared subscribe field: addUserTime replaces it, logoutEvent cancels
 * and clears it, onResume restarts it only when it is null and the user is not flagged as logged
 * out, and onDestroy disposes it. postAdvert chooses the endpoint from mold.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseAgentActivity;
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

public class AdvertAgentDetailActivity extends BaseAgentActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Overwritten by the mold extra; "menu" selects postAdvertSpecial, and any other value is sent
     * as it is to postAdvertScore.
     */
    String mold = "normal";
    int advertId;
    /**
     * Seconds to count before reporting; a missing extra reads as 0, which takes the
     * immediate-report path.
     */
    int readTime;
    /**
     * Null before any countdown and after logout; a finished countdown stays non-null, which stops
     * onResume from starting another.
     */
    Disposable subscribe;
    /**
     * Starts true, so onResume does nothing until a page finish or LoginEvent clears it.
     */
    boolean isUserLogOut = true;
    /**
     * The report's result is ignored on success and only logged on failure.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_detail;
    }

    /**
     * Bundle.getInt gives 0 for an absent key, so advertId and readTime default to 0.
     */
    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        advertId = bundle.getInt("advertId");
        mold = bundle.getString("mold");
        readTime = bundle.getInt("readTime");
    }

    /**
     * The url is written into the caller's own bundle before all of its entries are copied into
     * the intent.
     */
    public static void startActivity(Context context, @NonNull String url, Bundle bundle) {
        Intent intent = new Intent(context, AdvertAgentDetailActivity.class);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Clearing subscribe, not just disposing it, lets onResume start a fresh countdown after the
     * next login.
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
     * Only clears the flag; counting starts at the next onResume if no countdown is held, or at
     * the next page finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        isUserLogOut = false;
    }

    /**
     * Restarts counting after a logout and login while the screen was away; a held countdown,
     * running or done, makes this a no-op.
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
     * Each finish seen with a logged-in user restarts the countdown from readTime, even after an
     * earlier one has already reported.
     */
    @Override
    public void onWebPageFinished(WebView view, String url) {
        super.onWebPageFinished(view, url);
        if (TokenManager.getInstance().isUserLogin()) {
            isUserLogOut = false;
            addUserTime();
        }
    }

    /**
     * Same start as onWebPageFinished; when both fire, the later call replaces the earlier
     * countdown.
     */
    @Override
    public void onProgerssFinished() {
        super.onProgerssFinished();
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
                                // With readTime 3, ticks at 0, 1 and 2 seconds map to 2, 1, 0, so
                                // the label shows 2 then 1, and at 0 it hides and the report goes
                                // out; observeOn moves these ticks off interval's background
                                // scheduler onto the main thread.
                                tvTime.setText(aLong + "");
                                tvTime.setVisibility(aLong == 0 ? View.GONE : View.VISIBLE);
                                if (aLong == 0) {
                                    postAdvert();
                                }
                            }
                    );
        } else {
            // A readTime of 0 or less skips the countdown and reports immediately.
            // The finished placeholder keeps onResume from reporting again.
            subscribe = Disposables.disposed();
            postAdvert();
        }
    }

    /**
     * Both endpoints take the current access token and share sysCallBack.
     */
    private void postAdvert() {
        String token = TokenManager.getInstance().getAccessToken();
        if (mold.equals("menu")) {
            NetUtils.subScribe(NetUtils.getApi().postAdvertSpecial(token, advertId), sysCallBack);
        } else {
            NetUtils.subScribe(NetUtils.getApi().postAdvertScore(token, advertId, mold), sysCallBack);
        }
    }
}
