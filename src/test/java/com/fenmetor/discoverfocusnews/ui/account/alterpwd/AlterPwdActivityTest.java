/*
 * Tests the change-password screen for the seeded, logged-in user; submit fills the old, new and
 * repeated password fields and taps the commit button. The success case logs in through the API
 * with the new password, expecting code 1000, and checks that the password never appears in the
 * server's request log. The refusal case makes four bad submissions on the same open screen, each
 * answered by its own toast.
 */
package com.fenmetor.discoverfocusnews.ui.account.alterpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.ScreenTest;

import org.junit.Before;
import org.junit.Test;

public class AlterPwdActivityTest extends ScreenTest<AlterPwdActivity> {

    @Before
    public void setUp() {
        TestBackend.login();
        open(AlterPwdActivity.class, null);
    }

    private void submit(String old, String pwd, String again) {
        type(R.id.edt_pwd, old);
        type(R.id.edt_pwd_new, pwd);
        type(R.id.edt_pwd_new_again, again);
        click(R.id.btn_rigister);
    }

    @Test
    public void thePasswordIsChanged() throws Exception {
        submit(TestBackend.PASSWORD, "654321", "654321");
        awaitFinish();
        assertEquals(1000, NetUtils.getApi().login(TestBackend.MOBILE, "654321", "test").blockingFirst().getCode());
        assertFalse("the passwords stay out of the request line", TestBackend.server.log().toString().contains("654321"));
    }

    @Test
    public void missingOrDifferingPasswordsAndAWrongOldOneAreRefused() throws Exception {
        // Each submission breaks exactly one thing while the other fields stay valid, so each
        // toast belongs to one check.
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
