/*
 * Shows a ranking screen for either activity or points, chosen by the int extra read before the
 * content view is set. initView sets up the title, pull-to-refresh, the list adapter and the
 * signed-in user's avatar and name. It then calls onRefresh directly to load the first page. Each
 * refresh fetches the ranking with the current access token: success replaces the list and builds
 * the user's own rank line through showRank, while failure only stops the spinner and shows the
 * server message. The type field drives the title, the request and the rank line wording, so it
 * must be set before initView runs.
 */
package com.fenmetor.discoverfocusnews.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.bean.RankBean;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.leo.sys.utils.TextUtil;
import com.leo.sys.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 活跃/积分排行
 */

public class CenterRankActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    /**
     * 0 selects the activity ranking and any other value selects the points ranking; the value is
     * also sent to the server unchanged.
     */
    int type;
    BaseQuickAdapter<RankBean.DataBeanBean.DataBean, BaseViewHolder> baseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_center_rank;
    }

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        // getInt returns 0 when the key is absent, so a missing extra opens the activity ranking.
        type = bundle.getInt("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setOnLeftOnClickListener(view -> finish());
        if (type == 0) {
            tooBar.setBarTitle("活跃排行");
        } else {
            tooBar.setBarTitle("积分排行");
        }


        // 设置下拉圆圈上的颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //这句话是为了，第一次进入页面的时候显示加载进度条
        swipeRefreshLayout.setRefreshing(true);
        // 设置下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        baseAdapter = new BaseQuickAdapter<RankBean.DataBeanBean.DataBean, BaseViewHolder>(R.layout.item_rank, null) {
            @Override
            protected void convert(BaseViewHolder helper, final RankBean.DataBeanBean.DataBean item) {
                // The rank number is the layout position plus one, so the first row shows 1 and
                // the tenth row shows 10.
                helper.setText(R.id.tv_1, (helper.getLayoutPosition() + 1) + "")
                        .setText(R.id.tv_name, item.getNick_name())
                        .setText(R.id.tv_score, item.getBalance() + "");
                // Positions 0, 1 and 2 swap the number for a medal image; setGone(id, true) makes
                // a view visible and setGone(id, false) hides it.
                if (helper.getLayoutPosition() < 3) {
                    helper.setGone(R.id.tv_position, true).setGone(R.id.tv_1, false);
                    if (helper.getLayoutPosition() == 0) {
                        helper.setImageResource(R.id.tv_position, R.drawable.pinpai_03);
                    } else if (helper.getLayoutPosition() == 1) {
                        helper.setImageResource(R.id.tv_position, R.drawable.yinpai_06);
                    } else if (helper.getLayoutPosition() == 2) {
                        helper.setImageResource(R.id.tv_position, R.drawable.tongpai_08);
                    }
                } else {
                    // Rows are recycled, so this branch must restore the number and hide any medal
                    // that a top-three row left visible.
                    helper.setGone(R.id.tv_position, false).setGone(R.id.tv_1, true);
                }
                displayHeaderImage(item.getUser_avatar(), helper.getView(R.id.iv_header));
            }
        };
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setAdapter(baseAdapter);
        recyclerView.addItemDecoration(new MyDecoration(this));

        // The header shows the stored user at once, but the rank line beside it is filled only
        // when a refresh succeeds.
        TokenBean.DataBean user = TokenManager.getInstance().getUser().getData();
        displayImage(user.getUser_avatar(), circleImageView);
        tvName.setText(user.getNick_name());
        // Called directly because setRefreshing(true) only shows the spinner and does not fire the
        // refresh listener.
        onRefresh();
    }

    /**
     * Builds the rank line and colours the place and the value. With place=5, balance=120 and type 0
     * the text is "当前排名第5位，当前活跃值：120". The first span is 4..7 and the second is 14..17. The
     * offsets hold only while valueLabel matches the middle of all exactly.
     */
    public void showRank(int place, int balance) {
        String all = "当前排名第" + place + "位，当前" + (type == 0 ? "活跃值：" : "积分：") + balance;
        String placeText = "第" + place + "位";
        String valueLabel = "，当前" + (type == 0 ? "活跃值：" : "积分：");
        // For type 1 the label is one character shorter: place=12 and balance=300 give
        // "当前排名第12位，当前积分：300", with spans 4..8 and 14..17; the inner call's result feeds the outer
        // call, so both colours land on one string.
        SpannableString spannableString = TextUtil.setSpsColor(TextUtil.setSpsColor(all, Color.parseColor("#FDE104"), "当前排名".length(), "当前排名".length() + placeText.length()), Color.parseColor("#FDE104"), "当前排名".length() + placeText.length() + valueLabel.length(), all.length());
        tvRank.setText(spannableString);
    }

    @Override
    public void onRefresh() {
        NetUtils.subScribe(NetUtils.getApi().getCenterRank(type, TokenManager.getInstance().getAccessToken()), new SysCallBack<RankBean>(null) {
            @Override
            protected void onSuccess(RankBean bean) {
                swipeRefreshLayout.setRefreshing(false);
                // setNewData replaces the whole list, so a pull-to-refresh never appends duplicate
                // rows.
                baseAdapter.setNewData(bean.getData().getList());
                // The empty layout is attached to the RecyclerView and shows when the returned
                // list has no entries.
                baseAdapter.setEmptyView(R.layout.item_empty, recyclerView);
                showRank(bean.getData().getMine().getPlace(), bean.getData().getMine().getBalance());
            }

            @Override
            protected void onFail(int code, String msg) {
                // On failure the previous list and rank line are left as they were.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.show(msg);
            }
        });
    }
}
