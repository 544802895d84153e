/*
 * Drives the order list and detail screens against the seeded orders in a 400 by 2000 dp window.
 * The @Before opens MyOrderActivity and waits until the sent order shows. Each test then taps rows
 * and dialogs by their visible text and polls with until() for the backend's answer to reach the
 * screen. confirm() serves both the receipt flow and the delete flow.
 */
package com.fenmetor.discoverfocusnews.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.MoneyScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import payment.Payments;

/** The seeded orders: 201906010001 unpaid, 201905280002 to send, 201905200003 sent (waybill SF1234567890). */
@Config(qualifiers = "w400dp-h2000dp")
public class OrdersTest extends MoneyScreenTest {
    /**
     * Each row shows its order number behind this prefix, so these strings are what identify the
     * rows.
     */
    private static final String UNPAID = "订单编号：201906010001", TO_SEND = "订单编号：201905280002", SENT = "订单编号：201905200003";
    private MyOrderActivity orders;
    private View list;

    @Before
    public void openOrders() throws Exception {
        orders = open(MyOrderActivity.class, null);
        until(() -> shows(of(orders), SENT));
        // row() and tap() search this view for the list's rows.
        list = orders.getSupportFragmentManager().getFragments().get(0).getView(); // the tab 全部
    }

    private void confirm(String question) throws Exception {
        until(() -> shows(dialog(), question));
        tap(dialog(), "确定");
    }

    @Test
    public void eachOrderShowsTheButtonsOfItsStateAndOpensItsDetail() throws Exception {
        assertTrue(shows(row(list, UNPAID), "待付款") && shows(row(list, UNPAID), "去付款") && shows(row(list, UNPAID), "删除订单"));
        assertTrue(shows(row(list, TO_SEND), "待发货"));
        assertFalse(row(list, TO_SEND).findViewById(R.id.tv_buy_again).isShown() || row(list, TO_SEND).findViewById(R.id.tv_wuliu).isShown());
        assertTrue(shows(row(list, SENT), "已发货") && shows(row(list, SENT), "确认收货"));
        tap(row(list, SENT), "查看物流");
        until(() -> shows(dialog(), "SF1234567890"));
        TextView code = find(dialog(), "SF1234567890");
        assertEquals(1, code.getLineCount());
        // The waybill must fit on one line within the text area, without wrapping or running into
        // the padding.
        assertTrue(code.getLayout().getLineWidth(0) <= code.getWidth() - code.getTotalPaddingLeft() - code.getTotalPaddingRight());
        tap(dialog(), "复制");
        assertEquals("SF1234567890", ((ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        tap(list, SENT);
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the row itself opens the detail, passing the order number as a long extra.
        assertEquals(201905200003L, open.getLongExtra("orderNumber", 0));
    }

    @Test
    public void confirmingReceiptInTheListMarksTheOrder() throws Exception {
        tap(row(list, SENT), "确认收货");
        confirm("请先确定是否收到货？");
        until(() -> shows(row(list, SENT), "待评论") && dialog() == null);
    }

    @Test
    public void anUnpaidOrderStaysUnpaidAndCanBeDeleted() throws Exception {
        // Without payThrough, paying ends in this toast and the order keeps its 待付款 state.
        tap(row(list, UNPAID), "去付款");
        until(() -> "支付服务未接入，订单未支付".equals(toast()));
        assertTrue(shows(row(list, UNPAID), "待付款"));
        tap(row(list, UNPAID), "删除订单");
        confirm("是否删除该订单?");
        until(() -> "删除成功".equals(toast()) && !shows(list, UNPAID));
    }

    @Test
    public void aPaidOrderIsListedAsWaitingToBeSent() throws Exception {
        // payThrough makes the payment go through: the backend hears of it first, then the row
        // moves to 待发货. The point balance reflects the order's points having been taken.
        Payments.payThrough(TestBackend.server.baseUrl());
        tap(row(list, UNPAID), "去付款");
        until(() -> "支付成功".equals(toast()) && shows(row(list, UNPAID), "待发货"));
        assertEquals(360, balance().getPoint_balance());
    }

    @Test
    public void confirmingReceiptOnTheDetailUpdatesTheListBehindIt() throws Exception {
        // The detail is opened over the list. Confirming there finishes the detail, and the list
        // behind it must show the order as 待评论 without being reopened.
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderNumber", 201905200003L));
        until(() -> shows(of(detail), "便携音箱") && shows(of(detail), SENT) && shows(of(detail), "已发货"));
        tap(of(detail), "确认收货");
        confirm("请先确定是否收到货？");
        until(() -> detail.isFinishing() && dialog() == null && shows(row(list, SENT), "待评论"));
    }
}
