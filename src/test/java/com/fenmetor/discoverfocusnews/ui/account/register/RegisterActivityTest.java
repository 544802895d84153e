/*
 * Tests the registration screen. onLogin and onRegister append to events, so the string records
 * which events arrived and in what order. submit fills the password, SMS code and inviter mobile
 * and taps the register button. One case registers a new mobile with the seeded user as inviter,
 * one steps through the validation toasts, and the last checks the intent the agreement link
 * starts.
 */
package com.fenmetor.discoverfocusnews.ui.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.event.RegisterEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.AgmentActivity;
import com.fenmetor.discoverfocusnews.ui.account.ScreenTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;

public class RegisterActivityTest extends ScreenTest<RegisterActivity> {
    private static final String NEW_MOBILE = "13912345678";
    /**
     * Appended to by both subscribers. The value "login register " means a login event came first
     * and then a register event.
     */
    private String events = "";

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        open(RegisterActivity.class, null);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        events += "login ";
    }

    @Subscribe
    public void onRegister(RegisterEvent event) {
        events += "register ";
    }

    private void submit(String pwd, String code, String inviter) {
        type(R.id.edt_pwd, pwd);
        type(R.id.edt_verify_code, code);
        type(R.id.edt_iv_phone, inviter);
        click(R.id.btn_rigister);
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndAnInviter() throws Exception {
        type(R.id.edt_phone, NEW_MOBILE);
        click(R.id.btn_send_code);
        awaitToast("发送成功");
        assertFalse("the 60 s countdown holds the button", activity.findViewById(R.id.btn_send_code).isEnabled());
        submit("secret", TestBackend.smsCode(NEW_MOBILE), TestBackend.MOBILE);
        awaitFinish();
        assertEquals("login register ", events);
        assertEquals(NEW_MOBILE, TokenManager.getInstance().getUser().getData().getUser_mobile());
    }

    @Test
    public void badInputAndAWrongCodeAreRefused() throws Exception {
        type(R.id.edt_phone, "123");
        click(R.id.btn_send_code);
        awaitToast("请输入正确手机号");
        type(R.id.edt_phone, NEW_MOBILE);
        click(R.id.btn_send_code);
        awaitToast("发送成功");
        // Each submission breaks one field, so the toasts show the checks in order: password,
        // code, inviter mobile, and finally a wrong code.
        submit("", "1", "");
        awaitToast("请输入密码");
        submit("secret", "", "");
        awaitToast("请输入验证码");
        // 139 is too short for an inviter mobile and is refused, whereas the empty inviter in the
        // other submissions passes.
        submit("secret", "1", "139");
        awaitToast("请输入正确的邀请人手机号码");
        // The same code checks of the previous submissions passed with "1", so only this
        // valid-looking code reaches the wrong-code refusal.
        submit("secret", wrongCode(NEW_MOBILE), "");
        awaitToast("验证码错误");
        // No login was stored after all the refusals, which is why TokenManager still holds no
        // user.
        assertNull(TokenManager.getInstance().getUser());
    }

    @Test
    public void theAgreementLinkOpensTheRegistrationAgreement() {
        click(R.id.tv_agrass);
        Intent intent = nextStarted();
        assertEquals(AgmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("reg", intent.getStringExtra("type"));
        assertEquals("用户协议", intent.getStringExtra("title"));
    }
}
