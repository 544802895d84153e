/*
 * Balance screen titled 我的余额: on start it shows a loading state over balance_view and asks the
 * presenter for the balance. It fills tvBalance in yuan from setMyBalance and tvBalance1 from
 * setPointBalance. A failure switches to the retry state, whose click fetches the balance again.
 * Only these three callbacks do anything here.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.github.nukc.stateview.StateView;

public class RechargeActivity1 extends MVPBaseActivity<RechargeContract.View, RechargePresenter>
        implements RechargeContract.View {


    @BindView(R.id.too_bar)
    CuToolBar tooBar;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_balance1)
    TextView tvBalance1;

    @BindView(R.id.balance_view)
    View balanceView;

    StateView stateView;

    int allMoney;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge1;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {


        tooBar.setBarTitle("我的余额")
                .setOnLeftOnClickListener(v -> finish());


        stateView = StateView.inject(balanceView);
        stateView.showLoading();
        stateView.setOnRetryClickListener(() -> mPresenter.getBalance());

        mPresenter.getBalance();
    }


    @Override
    public void setMyBalance(int banance) {
        stateView.showContent();
        allMoney = banance;

        float yuan = allMoney / 100.00F;

        tvBalance.setText(yuan + "元");
    }

    @Override
    public void setPointBalance(int point) {
        // Points are shown as the raw integer with a suffix, so 30 becomes "30分".
        tvBalance1.setText(point + "分");
    }

    @Override
    public void toPay(String paySign) {

    }

    @Override
    public void showForwardSuccess() {

    }

    @Override
    public void showBindAliPaySuccess(String account) {

    }

    @Override
    public void showBindWeixinSuccess(String account) {

    }

    @Override
    public void showGetFail() {
        stateView.showRetry();

    }

    @Override
    public void showToBind(String tips, int type) {

    }

    @Override
    public void showNotBindAliPay() {

    }
}
