/*
 * Recharge tab: loads the balance into a StateView-wrapped area, lets the user pick a pay type and
 * enter an amount, then asks the presenter to recharge. The presenter answers through the
 * RechargeContract.View callbacks: setMyBalance or showGetFail for the balance, and toPay with a
 * sign string that is handed to PayUtils.payByAli. A "9000" result posts a PaySuccess event, whose
 * subscriber here reloads the balance, and switches the host RechargeActivity to its other tab.
 * payType is shared state: the radio clicks and the bottom-sheet choice write it, and onCommit
 * reads it and refuses to submit while it is unset.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.AliPayResultBean;
import com.fenmetor.discoverfocusnews.event.PaySuccess;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseFragment;
import com.fenmetor.discoverfocusnews.ui.account.BindActivity;
import com.fenmetor.discoverfocusnews.ui.dialog.BAlterDialog;
import com.fenmetor.discoverfocusnews.ui.dialog.BottomSheetRecyclerDialog;
import com.fenmetor.discoverfocusnews.ui.dialog.DialogClickListener;
import com.fenmetor.discoverfocusnews.utils.PayUtils;
import com.github.nukc.stateview.StateView;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CzFragment extends MVPBaseFragment<RechargeContract.View, RechargePresenter>
        implements RechargeContract.View, BottomSheetRecyclerDialog.OnItemClickListener {

    @BindView(R.id.radio_5)
    RadioButton radio5;
    @BindView(R.id.radio_10)
    RadioButton radio10;
    @BindView(R.id.radio_30)
    RadioButton radio30;
    @BindView(R.id.radio_50)
    RadioButton radio50;
    @BindView(R.id.radio_100)
    RadioButton radio100;
    @BindView(R.id.radio_500)
    RadioButton radio500;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.edt_alipay)
    TextView edtAlipay;
    @BindView(R.id.tv_weixin)
    TextView tvWeiXin;
    @BindView(R.id.tv_alipay_bind)
    TextView tvAlipayBind;
    @BindView(R.id.radio_weixin)
    RadioButton radioWeixin;
    @BindView(R.id.radio_alipay)
    RadioButton radioAlipay;

    @BindView(R.id.balanceLAY)
    View balanceLAY;

    /**
     * Not bound by view injection; it is created in initWidget around balanceLAY, so it is null
     * before initWidget runs.
     */
    StateView stateView;

    @BindView(R.id.edt_money)
    EditText edtMoney;

    @BindView(R.id.view_pay)
    View viewPay;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    /**
     * Labels for the bottom-sheet dialog; the index matters, since onItemClick treats position 0
     * as "alipay" and every other position as unsupported.
     */
    String[] mRechargeTypes = new String[]{"支付宝", "微信"};

    /**
     * Created lazily on the first showPayTypeDialog call and reused afterwards, so the listener
     * and data are set only once.
     */
    BottomSheetRecyclerDialog bottomSheetRecyclerDialog;

    boolean isBindAlipay = false;
    boolean isBindWinXin = false;

    //余额，单位为分
    int allMoney;

    //余额，单位为元
    float yuanMoney;

    /**
     * Set to radio5 in initWidget; nothing else in this class reassigns it.
     */
    RadioButton checkRadio;

    BAlterDialog bAlterDialog;
    /**
     * Null until a pay method is chosen; onCommit checks it with TextUtils.isEmpty before sending
     * anything.
     */
    String payType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_tixian;
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        stateView = StateView.inject(balanceLAY);
        stateView.setOnRetryClickListener(() -> mPresenter.getBalance());
        radio5.setChecked(true);
        checkRadio = radio5;
        stateView.showLoading();
        mPresenter.getBalance();
    }


    @Override
    public void setMyBalance(int banance) {
        stateView.showContent();
        allMoney = banance;
        yuanMoney = allMoney / 100.00F;
        tvBalance.setText(yuanMoney + "元");
    }

    @Override
    public void setPointBalance(int point) {

    }

    @Override
    public void showForwardSuccess() {
        ToastUtil.show("申请成功");
        getActivity().finish();
    }


    @Override
    public void showGetFail() {
        stateView.showRetry();
    }

    @Override
    public void showBindAliPaySuccess(String account) {
        isBindAlipay = true;
        edtAlipay.setText(account);
    }

    @Override
    public void showBindWeixinSuccess(String account) {
        isBindWinXin = true;
        tvWeiXin.setText(account);
    }


    @Override
    public void showToBind(String tips, int type) {
        bAlterDialog = new BAlterDialog(getActivity(), tips, new DialogClickListener() {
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
        isBindAlipay = false;
        edtAlipay.setHint("去绑定支付宝账号");

    }

    @Override
    public void toPay(String paySign) {

        PayUtils.payByAli(getActivity(), paySign, new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Map<String, String> stringMap) {
                AliPayResultBean result = new AliPayResultBean(stringMap);
                // The result map is wrapped in AliPayResultBean. Status "9000" toasts, posts
                // PaySuccess and calls showRecharge, which requires getActivity() to be a
                // RechargeActivity. "6001" shows a cancel toast, and any other status shows the
                // memo text.
                if (result.getResultStatus().equals("9000")) {
                    ToastUtil.show("支付成功");
                    EventBus.getDefault().post(new PaySuccess());
                    ((RechargeActivity) getActivity()).showRecharge();
                } else if (result.getResultStatus().equals("6001")) {
                    ToastUtil.show("支付取消");
                } else {
                    ToastUtil.show(result.getMemo());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @OnClick({R.id.radio_alipay, R.id.radio_weixin,
            R.id.tv_alipay_bind, R.id.tvweixin_bind})
    public void onViewA(View v) {
        switch (v.getId()) {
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
            case R.id.tv_alipay_bind:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(BindActivity.class, bundle);
                break;
            case R.id.tvweixin_bind:
                break;
        }
    }

    @OnClick(R.id.btn_commit)
    public void onCommit(View v) {
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.show("请选择充值方式");
            return;
        }

        String money = edtMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.show("请输入金额");
            return;
        }

        int money1 = Integer.parseInt(money);
        mPresenter.recharge(payType, money1);

    }

    @OnClick(R.id.view_pay)
    public void showPayType() {
        showPayTypeDialog();

    }

    private void showPayTypeDialog() {
        if (bottomSheetRecyclerDialog == null) {
            bottomSheetRecyclerDialog = new BottomSheetRecyclerDialog(getActivity());
            bottomSheetRecyclerDialog.setNewData(mRechargeTypes);
            bottomSheetRecyclerDialog.setOnItemClickListener(this);
        }
        bottomSheetRecyclerDialog.show();
    }

    @Override
    public void onItemClick(int position, String time) {
        bottomSheetRecyclerDialog.dismiss();
        if (position == 0) {
            payType = "alipay";
            tvPayType.setText(time);
        } else {
            ToastUtil.show("暂不支持微信");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccess success) {
        mPresenter.getBalance();
    }
}
