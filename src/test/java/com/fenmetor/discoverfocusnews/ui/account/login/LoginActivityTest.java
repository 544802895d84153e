package com.fenmetor.discoverfocusnews.ui.account.login;

import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.click;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.nextStarted;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.forgetpwd.ForgetPwdActivity;
import com.fenmetor.discoverfocusnews.ui.account.register.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    private int logins;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        TestBackend.stop();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins++;
    }

    private void login(String phone, String pwd) {
        type(activity, R.id.edt_phone, phone);
        type(activity, R.id.edt_pwd, pwd);
        click(activity, R.id.btn_login);
    }

    @Test
    public void theSeededUserLogsInIsSavedAndTheScreenCloses() throws Exception {
        login(TestBackend.MOBILE, TestBackend.PASSWORD);
        TestBackend.await(activity::isFinishing);
        assertEquals(1, logins);
        assertEquals(TestBackend.MOBILE, TokenManager.getInstance().getUser().getData().getUser_mobile());
        assertFalse(TokenManager.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void badInputAndAWrongPasswordAreRefused() throws Exception {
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
        ShadowBuild.setFingerprint("generic/sdk/generic:35/test");
        login(TestBackend.MOBILE, TestBackend.PASSWORD);
        awaitToast("禁止在模拟器上登录，若有问题，请联系客服！");
        assertNull(ShadowDialog.getLatestDialog()); // the presenter, which shows the loading dialog first, was not called
        assertNull(TokenManager.getInstance().getUser());
    }

    @Test
    public void theLinksOpenRegisterAndForgotPassword() {
        click(activity, R.id.btn_to_register);
        assertEquals(RegisterActivity.class.getName(), nextStarted(activity));
        click(activity, R.id.btn_getBack_pwd);
        assertEquals(ForgetPwdActivity.class.getName(), nextStarted(activity));
    }
}
