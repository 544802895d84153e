package com.fenmetor.discoverfocusnews.ui.account.alterpwd;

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
public class AlterPwdActivityTest {
    private ActivityController<AlterPwdActivity> controller;
    private AlterPwdActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login();
        controller = Robolectric.buildActivity(AlterPwdActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        TestBackend.stop();
    }

    private void submit(String old, String pwd, String again) {
        type(activity, R.id.edt_pwd, old);
        type(activity, R.id.edt_pwd_new, pwd);
        type(activity, R.id.edt_pwd_new_again, again);
        click(activity, R.id.btn_rigister);
    }

    @Test
    public void thePasswordIsChanged() throws Exception {
        submit(TestBackend.PASSWORD, "654321", "654321");
        TestBackend.await(activity::isFinishing);
        assertEquals(1000, NetUtils.getApi().login(TestBackend.MOBILE, "654321", "test").blockingFirst().getCode());
    }

    @Test
    public void missingOrDifferingPasswordsAndAWrongOldOneAreRefused() throws Exception {
        submit("", "654321", "654321");
        awaitToast("请输入密码");
        submit(TestBackend.PASSWORD, "", "");
        awaitToast("请输入新密码");
        submit(TestBackend.PASSWORD, "654321", "654320");
        awaitToast("两次输入密码不一致");
        submit("wrong", "654321", "654321");
        awaitToast("原密码错误");
        assertFalse(activity.isFinishing());
    }
}
