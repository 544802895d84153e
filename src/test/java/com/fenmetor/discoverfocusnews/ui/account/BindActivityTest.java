/*
 * Drives the binding screen opened with type 1 after the seeded user logs in. setUp requests an
 * SMS code, waits for the success toast and types the new account. One test submits the code sent
 * to the seeded mobile, then checks the BindPayEvent caught by onBound and the account field on
 * the profile screen. The other checks that an empty code and a wrong code are each refused with a
 * toast while the screen stays open.
 */
package com.fenmetor.discoverfocusnews.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.BindPayEvent;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.msg.MsgActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BindActivityTest extends ScreenTest<BindActivity> {
    /**
     * Holds the last BindPayEvent received, and stays null until a binding succeeds.
     */
    private BindPayEvent bound;

    @Before
    public void setUp() throws Exception {
        TestBackend.login();
        EventBus.getDefault().register(this);
        open(BindActivity.class, new Intent().putExtra("type", 1));
        click(R.id.btn_send_code);
        awaitToast("发送成功");
        type(R.id.edt_account, "new@example.com");
    }

    @Subscribe
    public void onBound(BindPayEvent event) {
        bound = event;
    }

    @Test
    public void anAlipayAccountIsBoundWithTheCodeSentToTheUsersMobile() throws Exception {
        // The profile screen is built before the commit so that it is alive to show the account
        // the binding updates. It is destroyed by hand because ScreenTest's destroy handles only
        // the controller that open stored.
        ActivityController<MsgActivity> profile = Robolectric.buildActivity(MsgActivity.class).setup();
        type(R.id.edt_verify_code, TestBackend.smsCode(TestBackend.MOBILE));
        click(R.id.btn_commit);
        awaitFinish();
        assertEquals(1, bound.getType());
        assertEquals("new@example.com", bound.getAccount());
        assertEquals("new@example.com", ((TextView) profile.get().findViewById(R.id.edt_bank_number)).getText().toString());
        profile.destroy();
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() throws Exception {
        click(R.id.btn_commit);
        awaitToast("请输入验证码");
        type(R.id.edt_verify_code, wrongCode(TestBackend.MOBILE));
        click(R.id.btn_commit);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
    }
}
