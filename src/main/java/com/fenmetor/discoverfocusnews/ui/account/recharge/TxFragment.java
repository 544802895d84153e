/*
 * Drives a withdrawal screen: it shows the account balance, a grid of withdrawal amounts loaded
 * from the server and a choice of payout account, then submits through
 * RechargePresenter.putForward. On setup it shows a loading state over the balance area, loads the
 * amount list and requests the balance. setMyBalance stores the balance that the affordability
 * checks read. Choosing a payout type sets payType, and the bottom-sheet alipay choice also asks
 * the presenter whether an account is bound; that answer, or a BindPayEvent, sets the bound flags
 * that onCommit checks. A PaySuccess event marks the balance stale, so it reloads the next time
 * the fragment is shown.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.MoneyBean;
import com.fenmetor.discoverfocusnews.event.BindPayEvent;
import com.fenmetor.discoverfocusnews.event.PaySuccess;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.account.AgmentActivity;
import com.fenmetor.discoverfocusnews.ui.account.BindActivity;
import com.fenmetor.discoverfocusnews.ui.dialog.BAlterDialog;
import com.fenmetor.discoverfocusnews.ui.dialog.BottomSheetRecyclerDialog;
import com.fenmetor.discoverfocusnews.ui.dialog.DialogClickListener;
import com.github.nukc.stateview.StateView;
import com.leo.sys.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxFragment extends MVPBaseFragment<RechargeContract.View, RechargePresenter> implements RechargeContract.View, BottomSheetRecyclerDialog.OnItemClickListener {


    @BindView(R.id.edt_money)
    EditText edtMoney;

    @BindView(R.id.radio_10)
    RadioButton radio10;
    @BindView(R.id.radio_50)
    RadioButton radio50;
    @BindView(R.id.radio_100)
    RadioButton radio100;
    @BindView(R.id.radio_500)
    RadioButton radio500;
    @BindView(R.id.radio_30)
    RadioButton radio30;
    @BindView(R.id.radio_5)
    RadioButton radio5;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.edt_alipay)
    TextView edtAlipay;
    @BindView(R.id.radio_alipay)
    RadioButton radioAlipay;
    @BindView(R.id.tv_alipay_bind)
    TextView tvAlipayBind;
    @BindView(R.id.radio_weixin)
    RadioButton radioWeixin;
    @BindView(R.id.tv_weixin)
    TextView tvWeiXin;
    @BindView(R.id.tv_recharge_account)
    TextView tvRechargeAccount;
    @BindView(R.id.tv_recharge_account_title)
    TextView tvRechargeAccountTitle;
    @BindView(R.id.balanceLAY)
    View balanceLAY;
    @BindView(R.id.tv_recharge_type)
    TextView tvRechargeType;
    @BindView(R.id.view_recharge)
    LinearLayout viewRecharge;
    @BindView(R.id.view_recharge_type)
    LinearLayout viewRechargeType;

    /**
     * Order matters here: onItemClick treats position 0 as the alipay entry and every other
     * position as unsupported.
     */
    String[] mRechargeTypes = new String[]{"支付宝", "微信"};
    StateView stateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BAlterDialog bAlterDialog;
    //当前选中项
    RadioButton checkRadio;
    //提现方式
    String payType;

    /**
     * Backs the amount grid. Each RadioBean holds a whole-unit amount and a checked flag, and
     * after any click at most one item is checked.
     */
    BaseQuickAdapter<MoneyBean.RadioBean, BaseViewHolder> baseQuickAdapter;


    BottomSheetRecyclerDialog bottomSheetRecyclerDialog;

    /**
     * allMoney is the balance as received, in hundredths, and yuanMoney is that value divided by
     * 100. Both stay 0 until setMyBalance runs, so until then the grid rejects any positive amount
     * and only the 5 radio can be checked.
     */
    int allMoney = 0;
    float yuanMoney = 0;

    /**
     * These flags are set from isBind results or a BindPayEvent, and onCommit refuses to submit to
     * an account whose flag is false.
     */
    boolean isBindAlipay = false;
    boolean isBindWinXin = false;

    /**
     * This flag is set by a PaySuccess event and read in onHiddenChanged.
     */
    boolean isNeedReloadBalance = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_frament;
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        // The StateView covers only the balance area. It shows loading now, content after
        // setMyBalance and retry after showGetFail, and tapping retry requests the balance again.
        stateView = StateView.inject(balanceLAY);
        stateView.showLoading();
        stateView.setOnRetryClickListener(() -> mPresenter.getBalance());

        // radio5 starts checked and is the one radio that onViewClicked does not test against the
        // balance.
        radio5.setChecked(true);
        checkRadio = radio5;

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        baseQuickAdapter = new BaseQuickAdapter<MoneyBean.RadioBean, BaseViewHolder>(R.layout.item_money, null) {
            @Override
            protected void convert(BaseViewHolder helper, MoneyBean.RadioBean item) {
                // The check flag drives both the background and the text colour. The adapter
                // rebinds every item when notifyDataSetChanged runs after a tap.
                helper.setText(R.id.radio, item.getMoney() + "")
                        .setBackgroundRes(R.id.radio, item.isCheck() ? R.drawable.shape_red : R.drawable.shape_red_storke_white)
                        .setTextColor(R.id.radio, getResources().getColor(item.isCheck() ? R.color.color_white : R.color.colorPrimary));
                helper.addOnClickListener(R.id.radio);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MoneyBean.RadioBean radioBean = (MoneyBean.RadioBean) adapter.getItem(position);
            // Item amounts are in whole units while allMoney is in hundredths, hence the
            // multiplication by 100. For example, allMoney 1500 allows 10 (1000 ≤ 1500) but
            // rejects 50 (5000) with a toast.
            if (radioBean.getMoney() * 100 <= allMoney) {
                List<MoneyBean.RadioBean> datas = adapter.getData();
                // The tapped item toggles and all others are cleared, so a second tap on the same
                // item leaves nothing selected.
                for (int i = 0; i < datas.size(); i++) {
                    if (i == position) {
                        datas.get(i).setCheck(!radioBean.isCheck());
                    } else {
                        datas.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show("余额不足");
            }
        });


        // The amount list loads independently of the balance. If it fails, the grid stays empty
        // and onCommit reports that no amount was chosen.
        NetUtils.subScribe(NetUtils.getApi().getWardInfo(), new SysCallBack<MoneyBean>(null) {
            @Override
            protected void onSuccess(MoneyBean bean) {
                // The response can arrive after the views are unbound, and a null recyclerView
                // means there is nothing to update.
                if (recyclerView==null){
                    return;
                }
                List<Integer> items = bean.getData();
                List<MoneyBean.RadioBean> datas = new ArrayList<>();
                // Each server integer becomes one grid item with that amount.
                for (Integer i : items) {
                    datas.add(new MoneyBean.RadioBean(i));
                }
                baseQuickAdapter.setNewData(datas);
            }

            @Override
            protected void onFail(int code, String message) {

            }
        });

        mPresenter.getBalance();
    }

    @Override
    public void setMyBalance(int balance) {
        // This stops the loading dialog that onHiddenChanged opens before reloading the balance.
        stopLoadingDialog();
        stateView.showContent();
        allMoney = balance;
        // For example, a balance of 1234 gives 12.34 and the text 12.34元.
        yuanMoney = allMoney / 100f;
        tvBalance.setText(yuanMoney + "元");
    }

    @Override
    public void showForwardSuccess() {
        ToastUtil.show("申请成功");
        // The host activity closes after a successful withdrawal request.
        getActivity().finish();
    }

    @Override
    public void showGetFail() {
        stopLoadingDialog();
        stateView.showRetry();
    }

    @Override
    public void showBindAliPaySuccess(String account) {
        isBindAlipay = true;
        tvRechargeAccount.setText(account);
    }

    @Override
    public void showBindWeixinSuccess(String account) {
        isBindWinXin=true;
        tvWeiXin.setText(account);
    }

    @Override
    public void showToBind(String message, int type) {
        // The right button opens BindActivity with the same type value that isBind uses, where 1
        // is alipay.
        bAlterDialog = new BAlterDialog(getActivity(), message, new DialogClickListener() {
            @Override
            public void doLeft() {
                bAlterDialog.dismiss();
            }

            @Override
            public void doRight() {
                bAlterDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                startActivity(BindActivity.class, bundle);
            }
        });
        bAlterDialog.show();
    }

    @Override
    public void showNotBindAliPay() {
        // This runs when the alipay query returns empty data. Only the hint changes, and
        // tvRechargeAccount keeps any earlier text.
        isBindAlipay = false;
        edtAlipay.setHint("去绑定支付宝账号");
    }


    @OnClick({R.id.radio_50, R.id.radio_10, R.id.radio_30, R.id.radio_5, R.id.radio_100, R.id.radio_500})
    public void onViewClicked(View view) {
        // The previous radio is cleared first. A choice rejected below therefore leaves no radio
        // checked, while checkRadio still points at the earlier button.
        if (checkRadio != null)
            checkRadio.setChecked(false);


        switch (view.getId()) {
            case R.id.radio_5:
                checkRadio = radio5;
                break;
            case R.id.radio_10:
                // Each tier compares the balance in yuan with its face value. With 12.34, for
                // example, the 10 radio is accepted, while the 30 radio is unchecked again and
                // ignored.
                if (yuanMoney < 10) {
                    radio10.setChecked(false);
                    return;
                }
                checkRadio = radio10;
                break;
            case R.id.radio_100:
                if (yuanMoney < 100) {
                    radio100.setChecked(false);
                    return;
                }
                checkRadio = radio100;
                break;
            case R.id.radio_30:
                if (yuanMoney < 30) {
                    radio30.setChecked(false);
                    return;
                }
                checkRadio = radio30;
                break;
            case R.id.radio_50:
                if (yuanMoney < 50) {
                    radio50.setChecked(false);
                    return;
                }
                checkRadio = radio50;
                break;
            case R.id.radio_500:
                if (yuanMoney < 500) {
                    radio500.setChecked(false);
                    return;
                }
                checkRadio = radio500;
                break;
        }
        if (checkRadio != null)
            checkRadio.setChecked(true);

    }

    @OnClick(R.id.btn_commit)
    public void onCommit(View view) {
        // The value -1 marks no selection. If several items were checked the last one would win,
        // but the grid listener keeps at most one checked.
        int amount=-1;
        List<MoneyBean.RadioBean> datas = baseQuickAdapter.getData();
        for (MoneyBean.RadioBean bean : datas) {
            if (bean.isCheck()) {
                amount = bean.getMoney();
            }
        }

        if (amount==-1) {
            ToastUtil.show("请选择提现金额");
            return;
        }


        // payType is set by the payout radios or the bottom sheet and stays null until one of them
        // is used.
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.show("请选择提现到那个账号");
            return;
        }

        // Only alipay and weixin are checked for binding, each against its own flag.
        if (payType.equals("alipay")&&!isBindAlipay) {
            ToastUtil.show("请先绑定支付宝");
            return;
        }else if (payType.equals("weixin")&&!isBindWinXin) {
            ToastUtil.show("请先绑定微信");
            return;
        }




        // The grid amount is sent as it is, in whole units, not converted to hundredths.
        mPresenter.putForward(payType, amount);
    }

    @OnClick({R.id.tv_alipay_bind, R.id.radio_weixin, R.id.radio_alipay, R.id.tv_xieyi, R.id.tvweixin_bind})
    public void onViewA(View view) {
        // tv_xieyi opens the agreement page with type put_forward, and tv_alipay_bind opens
        // BindActivity with type 1. The two payout radios set payType and uncheck each other by
        // hand.
        switch (view.getId()) {
            case R.id.tv_xieyi:
                Bundle bundle = new Bundle();
                bundle.putString("type", "put_forward");
                bundle.putString("title", "用户提现协议");
                startActivity(AgmentActivity.class, bundle);
                break;
            case R.id.tv_alipay_bind:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                startActivity(BindActivity.class, bundle1);
                break;
            case R.id.radio_alipay:
                payType = "alipay";
                radioAlipay.setChecked(true);
                radioWeixin.setChecked(false);
                break;
            case R.id.radio_weixin:
                payType = "weixin";
                radioAlipay.setChecked(false);
                radioWeixin.setChecked(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindEvent(BindPayEvent event) {
        // Type 1 is alipay and any other type is treated as weixin, matching isBind.
        if (event.getType()==1){
            showBindAliPaySuccess(event.getAccount());
        }else {
            showBindWeixinSuccess(event.getAccount());
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The balance reloads only when the fragment becomes visible after a PaySuccess event has
        // been received.
        if (!hidden&isNeedReloadBalance) {
            showLoadingDialog();
            mPresenter.getBalance();
        }
    }

    /**
     * The point balance is not shown on this screen.
     */
    @Override
    public void setPointBalance(int pointBalance) {

    }

    @Override
    public void toPay(String url) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccess success) {
        // This only marks the balance as stale; the reload waits for onHiddenChanged.
        isNeedReloadBalance = true;
    }

    @OnClick({R.id.tv_all, R.id.view_recharge_type, R.id.view_recharge})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // This fills the edit field with the balance truncated to whole yuan, so 12.34
                // becomes 12.
                edtMoney.setText((int) yuanMoney + "");
                break;
            case R.id.view_recharge_type:
                showPayTypeDialog();
                break;

            case R.id.view_recharge:
                break;
        }
    }


    private void showPayTypeDialog() {

        // The bottom sheet is built once and reused, so its items and listener are set only on
        // first use.
        if (bottomSheetRecyclerDialog == null) {
            bottomSheetRecyclerDialog = new BottomSheetRecyclerDialog(getActivity());
            bottomSheetRecyclerDialog.setNewData(mRechargeTypes);
            bottomSheetRecyclerDialog.setOnItemClickListener(this);
        }
        bottomSheetRecyclerDialog.show();
    }

    @Override
    public void onItemClick(int position, String content) {
        bottomSheetRecyclerDialog.dismiss();
        // Position 0, the first entry of mRechargeTypes, selects alipay, shows the account row and
        // queries binding with type 1. Other positions only show a toast and leave payType
        // unchanged.
        if (position == 0) {
            payType = "alipay";
            viewRecharge.setVisibility(View.VISIBLE);
            tvRechargeType.setText(content);
            tvRechargeAccountTitle.setText(content + "账号");
            mPresenter.isBind(1);
        } else {
            ToastUtil.show("暂不支持微信");
        }


    }
}
