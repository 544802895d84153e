/*
 * Shows the user's profile, activity totals and daily tasks, and runs a countdown to the end of
 * the current period. initWidget asks the presenter for the profile data and the remaining time,
 * and a pull-to-refresh repeats both requests. The presenter answers through the MeContract.View
 * callbacks, which fill the bound views. setLastTime starts an RxJava timer that redraws the
 * hours, minutes and seconds once per second and asks the presenter to reload when it reaches
 * zero. The isUpdate and isUseeChange flags are set by EventBus events for user update, login and
 * logout, and onResume reads them to refresh the name, avatar or all data.
 */
package com.fenmetor.discoverfocusnews.ui.index.me;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.MeBean;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.event.UserUpdateEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.fenmetor.discoverfocusnews.ui.SetupActivity;
import com.fenmetor.discoverfocusnews.ui.account.financial.FinancialActivity;
import com.fenmetor.discoverfocusnews.ui.account.msg.MsgActivity;
import com.fenmetor.discoverfocusnews.ui.account.recharge.RechargeActivity;
import com.fenmetor.discoverfocusnews.ui.account.recharge.RechargeActivity1;
import com.fenmetor.discoverfocusnews.ui.index.IndexActivity;
import com.fenmetor.discoverfocusnews.ui.index.RecommendActivity;
import com.fenmetor.discoverfocusnews.ui.shop.MyOrderActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.photo.AppImageLoader;
import com.leo.sys.utils.TextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends MVPBaseFragment<MeContract.View, MePresenter> implements MeContract.View {


    /**
     * Set by any of the three user events; initUserMsg clears it, but only when a user is logged
     * in.
     */
    boolean isUpdate = false;


    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView scrollView;
    Unbinder unbinder;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_all_suanli)
    TextView tvAllSuanli;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_suanli)
    TextView tvSuanli;
    @BindView(R.id.tv_day_rihuo)
    TextView tvDayRihuo;
    @BindView(R.id.task_article_num)
    TextView taskArticleNum;
    @BindView(R.id.task_article_times)
    TextView taskArticleTimes;
    @BindView(R.id.task_article_todo)
    TextView taskArticleTodo;
    @BindView(R.id.task_login_score)
    TextView taskLoginScore;
    @BindView(R.id.task_login_times)
    TextView taskLoginTimes;
    @BindView(R.id.task_login_todo)
    TextView taskLoginTodo;
    @BindView(R.id.task_like_num)
    TextView taskLikeNum;
    @BindView(R.id.task_like_times)
    TextView taskLikeTimes;
    @BindView(R.id.task_like_todo)
    TextView taskLikeTodo;
    @BindView(R.id.task_recommend_num)
    TextView taskRecommendNum;
    @BindView(R.id.task_recommend_times)
    TextView taskRecommendTimes;
    @BindView(R.id.task_recommend_todo)
    TextView taskRecommendTodo;
    @BindView(R.id.tv_gongxian)
    TextView tvGongxian;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;
    @BindView(R.id.tv_time_second)
    TextView tvTimeSecond;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTile;
    @BindView(R.id.tv_time_content)
    TextView tv_time_content;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me1;
    }

    /**
     * Current countdown subscription; it is kept so that a restart or view destruction can dispose
     * of it.
     */
    Disposable subscribe;

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);

        tooBar.setLeftTvVisible(View.GONE).setBarTitle("我的").setRightVisible(View.VISIBLE).setRightText("").setRightDrawable(
                R.drawable.wode_shezhi_03).setOnRightOnClickListener(view -> startActivity(SetupActivity.class));

        // Shows zeros until the first countdown value arrives.
        setTimeDate("00时","00分", "00秒");

        mPresenter.getMeMsg();
        mPresenter.getLastTime();

        // The spinner shows until the presenter calls stopRefresh.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.getMeMsg();
            mPresenter.getLastTime();
        });

        // Pull-to-refresh is enabled only when the scroll view is at the very top, so pulling down
        // inside scrolled content scrolls instead of refreshing; the null check covers the field
        // being unset when the listener fires.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(scrollView.getScrollY() == 0);
            }
        });
    }

    @Override
    public void setMeData(MeBean.DataBean bean) {
        tvGongxian.setText(String.format("推荐活跃值\n%d", bean.getRecommendActive()));
        tvScore.setText(String.format("积分：%d", bean.getAllPoint()));
        tvSuanli.setText(String.format("增量活跃值\n%d", bean.getAddActive()));
        tvDayRihuo.setText(String.format("日活时间\n%d", bean.getAllUserTime()));
        // The prefix length marks where the number starts: for "总活跃值：120" the 5-character prefix
        // is followed by the span 5 to 8, so only "120" is shrunk to 0.9 size and greyed.
        String format = String.format("总活跃值：%d", bean.getAllActive());
        SpannableString spannable = TextUtil.setTextSize(format, "总活跃值：".length(), format.length(), 0.9f);
        SpannableString spannableString = TextUtil.setSpsColor(spannable, getResources().getColor(R.color.color_999999), "总活跃值：".length(), format.length());
        tvAllSuanli.setText(spannableString);
        tvFans.setText(String.format("%d", bean.getAllUserCnt()));
        tvLike.setText(String.format("%d", bean.getAllLikeCnt()));
        initUserMsg();
    }

    /**
     * Does nothing when no one is logged in, so isUpdate stays set and onResume tries again next
     * time.
     */
    public void initUserMsg() {//更新用户信息
        if (!TokenManager.getInstance().isUserLogin()) {
            return;
        }
        tvName.setText(TokenManager.getInstance().getUser().getData().getNick_name());
        AppImageLoader.displayHeaderImage(getActivity(), ivHeader, TokenManager.getInstance().getUser().getData().getUser_avatar());
        isUpdate = false;
    }

    @Override
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setTaskArticle(MeBean.DataBean.DayTaskBean bean) {
        taskArticleTimes.setText(bean.getTone());
        taskArticleNum.setText(String.format("%d/次", bean.getValue()));
    }

    @Override
    public void setTaskLogin(MeBean.DataBean.DayTaskBean bean) {
        taskLoginTimes.setText(bean.getTone());
        taskLoginScore.setText(String.format("%d/日", bean.getValue()));
        // Status 0 is shown as already signed in today; any other status re-enables the button so
        // it can start signIn.
        if (bean.getStatus() == 0) {
            signSuccess();
        } else {
            taskLoginTodo.setEnabled(true);
            taskLoginTodo.setText("去签到");
            taskLoginTodo.setBackgroundResource(R.drawable.shape_red_storke);
        }
    }

    @Override
    public void setTaskLike(MeBean.DataBean.DayTaskBean bean) {
        taskLikeTimes.setText(bean.getTone());
        taskLikeNum.setText(String.format("%d/次", bean.getValue()));
    }

    @Override
    public void setTaskRecommend(MeBean.DataBean.DayTaskBean bean) {
        taskRecommendTimes.setText(bean.getTone());
        taskRecommendNum.setText(String.format("%d/次", bean.getValue()));
    }

    /**
     * Each id listed here must have a case below to do anything; ids without a case are ignored.
     */
    @OnClick({R.id.task_login_todo, R.id.task_like_todo, R.id.task_recommend_todo, R.id.task_article_todo, R.id.iv_header, R.id.tv_balance1, R.id.tv_balance2, R.id.tv_balance3, R.id.tv_balance4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                startActivity(MsgActivity.class);
                break;
            case R.id.task_recommend_todo:
                startActivity(RecommendActivity.class);
                break;
            // The article and like tasks both cast the host activity to IndexActivity, so this
            // fragment must be hosted there or the click throws ClassCastException.
            case R.id.task_article_todo:
                ((IndexActivity) getActivity()).selectIndex();
                break;
            case R.id.task_like_todo:
                ((IndexActivity) getActivity()).selectIndex();
                break;
            case R.id.task_login_todo:
                mPresenter.signIn();
                break;
            case R.id.tv_balance1:
                startActivity(RechargeActivity1.class);
                break;
            case R.id.tv_balance2:
                startActivity(FinancialActivity.class);
                break;
            case R.id.tv_balance3:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.tv_balance4:
                startActivity(RechargeActivity.class);
                break;
        }
    }

    @Override
    public void signSuccess() {
        // The button is disabled so a second tap can't send another sign-in; the text "1/1次" is
        // fixed rather than taken from task data.
        taskLoginTodo.setEnabled(false);
        taskLoginTodo.setText("已签到");
        taskLoginTimes.setText("1/1次");
        taskLoginTodo.setBackgroundResource(R.drawable.shape_gray2);
    }

    @Override
    public void setTvalue(String settleDate, int intervalValue) {
        tvTimeTile.setText(settleDate);
        tv_time_content.setText(String.format("第%d期：结束倒计时", intervalValue));
    }

    @Override
    public void setLastTime(long countDown) {//重新开始倒计时
        // Disposing of the old timer first stops two countdowns from writing to the same views.
        if (subscribe != null) {
            subscribe.dispose();
        }
        timeMe(countDown);
    }

    public void timeMe(long time) {
        // interval emits 0, 1, 2 and so on each second, starting at once, and take(time) keeps the
        // first time values. The map turns them into time-1, down to 0: with time 3 the views show
        // 2, 1, then 0. A time of 0 emits nothing, so loadAgain is never called.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .map(aLong -> time - 1 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // For example, 3725 seconds gives hour 1, minute (3725-3600)/60 = 2 and second
                    // 5, shown as "01时", "02分" and "05秒".
                    int hour = (int) (aLong / 3600);
                    int minute = (int) ((aLong - hour * 3600) / 60);
                    int second = (int) (aLong % 60);
                    String shour = hour + "";
                    String sminute = minute + "";
                    String sssecond = second + "";
                    if (hour < 10) {
                        shour = "0" + hour;
                    }
                    if (minute < 10) {
                        sminute = "0" + minute;
                    }
                    if (second < 10) {
                        sssecond = "0" + second;
                    }
                    // When the last value, 0, arrives, the display is zeroed and the presenter
                    // reloads, which can lead to a new setLastTime call.
                    if (aLong == 0) {
                        setTimeDate( "00时","00分", "00秒");
                        mPresenter.loadAgain();
                    }else {
                        setTimeDate(shour + "时",sminute + "分", sssecond + "秒");
                    }
                });
    }

    public void setTimeDate(String shour, String sminute, String sssecond) {
        // Characters 2 to 3 are the unit character after a two-digit number, so only the unit is
        // shrunk; an hour of 100 or more would shrink a digit instead.
        SpannableString stringHour = TextUtil.setTextSize(shour, 2, 3, 0.8F);
        SpannableString stringMin = TextUtil.setTextSize(sminute, 2, 3, 0.8F);
        SpannableString stringSecond = TextUtil.setTextSize(sssecond, 2, 3, 0.8F);
        tvTimeHour.setText(stringHour);
        tvTimeMinute.setText(stringMin);
        tvTimeSecond.setText(stringSecond);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer updates views and calls the presenter, so it has to stop when the view
        // hierarchy is destroyed.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    //===================================用户信息更新============================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(UserUpdateEvent event) {
        isUpdate = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(LogOutEvent event) {
        // isUseeChange is not reset anywhere here, so after any login or logout, every later
        // resume while logged in fetches the data again.
        isUseeChange = true;
        isUpdate = true;
    }
    //====================================用户登陆==============================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(LoginEvent event) {
        isUseeChange = true;
        isUpdate = true;
    }

    boolean isUseeChange = false;

    @Override
    public void onResume() {
        super.onResume();
        // The name and avatar are reloaded on resume rather than inside the event handler, so the
        // update waits until the fragment is visible again.
        if (isUpdate) {
            initUserMsg();
        }
        // The full data is reloaded only when a user is logged in, because a logged-out state has
        // no profile to fetch.
        if (isUseeChange&&TokenManager.getInstance().isUserLogin()){
            mPresenter.getMeMsg();
        }
    }




}
