package com.fenmetor.discoverfocusnews.ui.account.forgetpwd;

import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.click;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private ActivityController<ForgetPwdActivity> controller;
    private ForgetPwdActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        controller = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        activity = controller.get();
        type(activity, R.id.edt_phone, TestBackend.MOBILE);
        click(activity, R.id.btn_send_code);
        TestBackend.await(() -> !activity.findViewById(R.id.btn_send_code).isEnabled()); // the countdown runs
        type(activity, R.id.edt_pwd, "newpass");
    }

    @After
    public void tearDown() {
        controller.destroy();
        TestBackend.stop();
    }

    @Test
    public void thePasswordIsResetWithTheSmsCode() throws Exception {
        type(activity, R.id.edt_verify_code, TestBackend.smsCode(TestBackend.MOBILE));
        click(activity, R.id.btn_rigister);
        TestBackend.await(activity::isFinishing);
        assertEquals(1000, NetUtils.getApi().login(TestBackend.MOBILE, "newpass", "test").blockingFirst().getCode());
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() throws Exception {
        click(activity, R.id.btn_rigister);
        awaitToast("请输入验证码");
        String wrong = TestBackend.smsCode(TestBackend.MOBILE).equals("000000") ? "111111" : "000000";
        type(activity, R.id.edt_verify_code, wrong);
        click(activity, R.id.btn_rigister);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
    }
}
