package com.fenmetor.discoverfocusnews.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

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
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncer re-arm (it is static)
        controller.destroy();
        TestBackend.stop();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins++;
    }

    private void login(String phone, String pwd) {
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText(pwd);
        activity.findViewById(R.id.btn_login).performClick();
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
        TestBackend.await(() -> "请输入正确手机号".equals(ShadowToast.getTextOfLatestToast()));
        login(TestBackend.MOBILE, "");
        TestBackend.await(() -> "请输入正确密码".equals(ShadowToast.getTextOfLatestToast()));
        login(TestBackend.MOBILE, "wrong");
        TestBackend.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(TokenManager.getInstance().getUser());
    }

    @Test
    public void anEmulatorIsRefusedBeforeAnyRequest() throws Exception {
        ShadowBuild.setFingerprint("generic/sdk/generic:35/test");
        login(TestBackend.MOBILE, TestBackend.PASSWORD);
        TestBackend.await(() -> "禁止在模拟器上登录，若有问题，请联系客服！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(TokenManager.getInstance().getUser());
    }

    @Test
    public void theLinksOpenRegisterAndForgotPassword() {
        activity.findViewById(R.id.btn_to_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_getBack_pwd).performClick();
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
