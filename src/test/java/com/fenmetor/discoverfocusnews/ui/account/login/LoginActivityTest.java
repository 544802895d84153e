/*
 * Tests the login screen, with onLogin counting the LoginEvents posted on EventBus; login types a
 * phone and a password and taps the login button. The cases cover a successful login that stores
 * the user and token in TokenManager, three refusals shown by toast, a refusal on an emulator
 * build before any request is made, and the links to the register and password-reset screens.
 */
package com.fenmetor.discoverfocusnews.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.ScreenTest;
import com.fenmetor.discoverfocusnews.ui.account.forgetpwd.ForgetPwdActivity;
import com.fenmetor.discoverfocusnews.ui.account.register.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends ScreenTest<LoginActivity> {
    /**
     * Incremented by onLogin. A success must leave it at exactly 1, so a duplicate post fails the
     * test.
     */
    private int logins;

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        open(LoginActivity.class, null);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins++;
    }

    private void login(String phone, String pwd) {
        type(R.id.edt_phone, phone);
        type(R.id.edt_pwd, pwd);
        click(R.id.btn_login);
    }

    @Test
    public void theSeededUserLogsInIsSavedAndTheScreenCloses() throws Exception {
        login(TestBackend.MOBILE, TestBackend.PASSWORD);
        awaitFinish();
        assertEquals(1, logins);
        assertEquals(TestBackend.MOBILE, TokenManager.getInstance().getUser().getData().getUser_mobile());
        assertFalse(TokenManager.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void badInputAndAWrongPasswordAreRefused() throws Exception {
        // 1380000 has only seven digits, so the phone check fails before the password is
        // considered.
        login("1380000", TestBackend.PASSWORD);
        awaitToast("请输入正确手机号");
        login(TestBackend.MOBILE, "");
        awaitToast("请输入正确密码");
        login(TestBackend.MOBILE, "wrong");
        awaitToast("手机号或密码错误");
        assertFalse(activity.isFinishing());
        assertNull(TokenManager.getInstance().getUser());
    }

    @Test
    public void anEmulatorIsRefusedBeforeAnyRequest() throws Exception {
        // Sets Robolectric's Build fingerprint to a generic sdk value, the form emulator images
        // report, so the screen's emulator check triggers.
        ShadowBuild.setFingerprint("generic/sdk/generic:35/test");
        login(TestBackend.MOBILE, TestBackend.PASSWORD);
        awaitToast("禁止在模拟器上登录，若有问题，请联系客服！");
        assertNull(ShadowDialog.getLatestDialog()); // the presenter, which shows the loading dialog first, was not called
        assertNull(TokenManager.getInstance().getUser());
    }

    @Test
    public void theLinksOpenRegisterAndForgotPassword() {
        click(R.id.btn_to_register);
        // nextStarted consumes the next started intent, so each assertion sees only the activity
        // started by its own click.
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.btn_getBack_pwd);
        assertEquals(ForgetPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
