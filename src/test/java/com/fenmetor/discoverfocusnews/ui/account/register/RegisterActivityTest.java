package com.fenmetor.discoverfocusnews.ui.account.register;

import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.click;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.event.RegisterEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.AgmentActivity;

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
public class RegisterActivityTest {
    private static final String NEW_MOBILE = "13912345678";
    private ActivityController<RegisterActivity> controller;
    private RegisterActivity activity;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        TestBackend.stop();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.append("login ");
    }

    @Subscribe
    public void onRegister(RegisterEvent event) {
        events.append("register ");
    }

    private void sendCode(String mobile) throws Exception {
        type(activity, R.id.edt_phone, mobile);
        click(activity, R.id.btn_send_code);
        awaitToast("发送成功");
    }

    private void submit(String pwd, String code, String inviter) {
        type(activity, R.id.edt_pwd, pwd);
        type(activity, R.id.edt_verify_code, code);
        type(activity, R.id.edt_iv_phone, inviter);
        click(activity, R.id.btn_rigister);
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndAnInviter() throws Exception {
        sendCode(NEW_MOBILE);
        assertFalse("the 60 s countdown holds the button", activity.findViewById(R.id.btn_send_code).isEnabled());
        submit("secret", TestBackend.smsCode(NEW_MOBILE), TestBackend.MOBILE);
        TestBackend.await(activity::isFinishing);
        assertEquals("login register ", events.toString());
        assertEquals(NEW_MOBILE, TokenManager.getInstance().getUser().getData().getUser_mobile());
    }

    @Test
    public void badInputAndAWrongCodeAreRefused() throws Exception {
        type(activity, R.id.edt_phone, "123");
        click(activity, R.id.btn_send_code);
        awaitToast("请输入正确手机号");
        sendCode(NEW_MOBILE);
        submit("", "1", "");
        awaitToast("请输入密码");
        submit("secret", "", "");
        awaitToast("请输入验证码");
        submit("secret", "1", "139");
        awaitToast("请输入正确的邀请人手机号码");
        String wrong = TestBackend.smsCode(NEW_MOBILE).equals("000000") ? "111111" : "000000";
        submit("secret", wrong, "");
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
        assertNull(TokenManager.getInstance().getUser());
    }

    @Test
    public void theAgreementLinkOpensTheRegistrationAgreement() {
        click(activity, R.id.tv_agrass);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("reg", intent.getStringExtra("type"));
        assertEquals("用户协议", intent.getStringExtra("title"));
    }
}
