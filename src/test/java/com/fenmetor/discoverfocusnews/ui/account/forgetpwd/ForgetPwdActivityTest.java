/*
 * Tests the password reset screen. setUp enters the seeded mobile, requests an SMS code, waits
 * until the send button is disabled, and then types the new password. The success case enters the
 * code the backend sent, waits for the screen to close, logs in with the new password expecting
 * code 1000, and checks that the password is absent from the request log. The other case checks
 * that an empty code and a wrong code are both refused while the screen stays open.
 */
package com.fenmetor.discoverfocusnews.ui.account.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.ScreenTest;

import org.junit.Before;
import org.junit.Test;

public class ForgetPwdActivityTest extends ScreenTest<ForgetPwdActivity> {

    @Before
    public void setUp() throws Exception {
        open(ForgetPwdActivity.class, null);
        type(R.id.edt_phone, TestBackend.MOBILE);
        click(R.id.btn_send_code);
        TestBackend.await(() -> !activity.findViewById(R.id.btn_send_code).isEnabled()); // the countdown runs
        type(R.id.edt_pwd, "newpass");
    }

    @Test
    public void thePasswordIsResetWithTheSmsCode() throws Exception {
        type(R.id.edt_verify_code, TestBackend.smsCode(TestBackend.MOBILE));
        click(R.id.btn_rigister);
        awaitFinish();
        assertEquals(1000, NetUtils.getApi().login(TestBackend.MOBILE, "newpass", "test").blockingFirst().getCode());
        assertFalse("the password stays out of the request line", TestBackend.server.log().toString().contains("newpass"));
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() throws Exception {
        click(R.id.btn_rigister);
        awaitToast("请输入验证码");
        type(R.id.edt_verify_code, wrongCode(TestBackend.MOBILE));
        click(R.id.btn_rigister);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
    }
}
