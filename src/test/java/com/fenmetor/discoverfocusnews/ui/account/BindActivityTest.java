package com.fenmetor.discoverfocusnews.ui.account;

import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.click;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.BindPayEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.msg.MsgActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {
    private ActivityController<BindActivity> controller;
    private BindActivity activity;
    private BindPayEvent bound;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("type", 1)).setup();
        activity = controller.get();
        click(activity, R.id.btn_send_code);
        awaitToast("发送成功");
        type(activity, R.id.edt_account, "new@example.com");
    }

    @After
    public void tearDown() {
        controller.destroy();
        TestBackend.stop();
    }

    @Subscribe
    public void onBound(BindPayEvent event) {
        bound = event;
    }

    @Test
    public void anAlipayAccountIsBoundWithTheCodeSentToTheUsersMobile() throws Exception {
        ActivityController<MsgActivity> profile = Robolectric.buildActivity(MsgActivity.class).setup();
        type(activity, R.id.edt_verify_code, TestBackend.smsCode(TestBackend.MOBILE));
        click(activity, R.id.btn_commit);
        TestBackend.await(activity::isFinishing);
        assertEquals(1, bound.getType());
        assertEquals("new@example.com", bound.getAccount());
        assertEquals("new@example.com", ((TextView) profile.get().findViewById(R.id.edt_bank_number)).getText().toString());
        String token = TokenManager.getInstance().getAccessToken();
        assertEquals("new@example.com", NetUtils.getApi().isBinding(token, 1).blockingFirst().getData());
        profile.destroy();
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() throws Exception {
        click(activity, R.id.btn_commit);
        awaitToast("请输入验证码");
        String wrong = TestBackend.smsCode(TestBackend.MOBILE).equals("000000") ? "111111" : "000000";
        type(activity, R.id.edt_verify_code, wrong);
        click(activity, R.id.btn_commit);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
    }
}
