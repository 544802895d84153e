/*
 * Tests the wallet screens of the seeded user through MoneyScreenTest's helpers. open(balance)
 * opens the withdraw and recharge screen and waits for the balance and the 100 amount.
 * rechargeForm fills the recharge tab up to the final tap. The cases cover the balance screen, a
 * withdrawal to Alipay, an amount over the balance, unpaid and paid recharges, leaving before the
 * recharge answers, and recreating the screen.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.MoneyScreenTest;
import com.fenmetor.discoverfocusnews.ui.account.AgmentActivity;
import com.fenmetor.discoverfocusnews.ui.account.BindActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import payment.Payments;

/** The seeded user has 128.80 yuan, 560 points and a bound Alipay account; withdraw amounts are 10, 30, 50 and 100. */
public class RechargeTest extends MoneyScreenTest {

    /**
     * Waits for both the given balance text and the 100 amount, so the account data and the amount
     * choices have loaded before any tap.
     */
    private RechargeActivity open(String balance) throws Exception {
        RechargeActivity activity = open(RechargeActivity.class, null);
        until(() -> shows(of(activity), balance) && shows(of(activity), "100"));
        return activity;
    }

    @Test
    public void myBalanceShowsCashAndPoints() throws Exception {
        RechargeActivity1 activity = open(RechargeActivity1.class, null);
        until(() -> shows(of(activity), "128.8元") && shows(of(activity), "560分"));
    }

    @Test
    public void withdrawToTheBoundAlipayAccount() throws Exception {
        RechargeActivity activity = open("128.8元");
        tap(of(activity), "100");
        tap(of(activity), "申请提现");
        assertEquals("请选择提现到那个账号", toast());
        tap(of(activity), "请选择");
        tap(dialog(), "支付宝");
        until(() -> shows(of(activity), "xiaolu@example.com"));
        tap(of(activity), "提现即表示同意《用户提现协议》");
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgmentActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("put_forward", agreement.getStringExtra("type"));
        // The bind link must start BindActivity with type 1, the same type BindActivityTest uses
        // to bind an Alipay account.
        tap(of(activity), "去绑定");
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("type", 0));
        tap(of(activity), "申请提现");
        until(activity::isFinishing);
        assertEquals("申请成功", toast());
        // The balance is counted in hundredths of a yuan. 12880 is 128.80, and withdrawing 100
        // yuan (10000) leaves 2880, which matches the 28.8元 opened in the next test.
        assertEquals(2880, balance().getAccount_balance());
    }

    @Test
    public void anAmountOverTheBalanceIsRefused() throws Exception {
        // Withdrawing 100 through the API first leaves 28.8 yuan. Then 50 is over the balance and
        // no amount gets selected, hence the second toast.
        NetUtils.getApi().postForward(TokenManager.getInstance().getAccessToken(), "alipay", 100).blockingFirst();
        RechargeActivity activity = open("28.8元");
        tap(of(activity), "50");
        assertEquals("余额不足", toast());
        tap(of(activity), "申请提现");
        assertEquals("请选择提现金额", toast());
    }

    /** The 充值 tab filled in with 20 yuan by Alipay, 立即充值 not yet tapped. */
    private RechargeActivity rechargeForm() throws Exception {
        RechargeActivity activity = open("128.8元");
        tap(of(activity), "充值");
        until(() -> "128.8元".equals(activity.czFragment.tvBalance.getText().toString()));
        tap(of(activity), "立即充值");
        assertEquals("请选择充值方式", toast());
        tap(of(activity), "请选择");
        tap(dialog(), "支付宝");
        tap(of(activity), "立即充值");
        assertEquals("请输入金额", toast());
        find(of(activity), "请输入充值金额（元）").setText("20");
        return activity;
    }

    @Test
    public void theUnpaidAnswerOfThePaymentServiceLeavesTheBalance() throws Exception {
        tap(of(rechargeForm()), "立即充值");
        // Without Payments.payThrough the payment service answers unpaid, so the balance stays at
        // 12880.
        until(() -> "支付服务未接入，订单未支付".equals(toast()));
        assertEquals(12880, balance().getAccount_balance());
    }

    @Test
    public void leavingBeforeTheRechargeAnswersDropsTheAnswer() throws Exception {
        RechargeActivity activity = rechargeForm();
        List<Throwable> errors = new ArrayList<>();
        // Undelivered Rx errors are collected here instead of reaching the default handler. An
        // answer arriving for a destroyed screen must raise none.
        RxJavaPlugins.setErrorHandler(errors::add);
        TestScheduler io = new TestScheduler();
        // All io work runs on this TestScheduler, so the recharge request waits until
        // triggerActions, after leave has run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        tap(of(activity), "立即充值");
        leave(activity);
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<>(), errors);
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentATab() throws Exception {
        RechargeActivity before = open("128.8元");
        tap(of(before), "充值");
        RechargeActivity activity = recreate(before);
        // Recreation restores the fragments, so exactly two, one per tab, shows that none was
        // added twice. The tab switch then checks that the restored fields point at the live
        // fragments.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        tap(of(activity), "提现");
        assertTrue(activity.czFragment.isHidden() && !activity.txFragment.isHidden());
    }

    @Test
    public void aPaidRechargeShowsTheNewBalanceOnTheWithdrawTab() throws Exception {
        // Given the backend's URL, the recharge is paid, so the balance grows by 20 yuan, from
        // 128.8 to 148.8.
        Payments.payThrough(TestBackend.server.baseUrl());
        RechargeActivity activity = rechargeForm();
        tap(of(activity), "立即充值");
        until(() -> "支付成功".equals(toast()) && shows(of(activity), "148.8元") && shows(of(activity), "申请提现"));
    }
}
