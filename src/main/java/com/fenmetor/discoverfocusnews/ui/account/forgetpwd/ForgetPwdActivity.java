/*
 * Lets a user reset a forgotten password. The screen checks the phone number, new password and
 * verification code it reads from its fields, then hands them to ForgetPwdPresenter. The presenter
 * calls back startTime after a code is sent and alterSuccess after the reset succeeds. phone, pwd
 * and code are kept in fields so the click handler can pass what isRegex last read. A countdown
 * started by startTime lives in timeCount until onDestroy cancels it.
 */
package com.fenmetor.discoverfocusnews.ui.account.forgetpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.utils.RegexUtils;
import com.leo.sys.utils.TimeCount;
import com.leo.sys.utils.ToastUtil;

public class ForgetPwdActivity extends MVPBaseActivity<ForgetPwdContract.View, ForgetPwdPresenter> implements ForgetPwdContract.View {


    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;

    /**
     * Filled by the click handler and isRegex just before each presenter call, so they hold the
     * text last read, not the live contents of the inputs.
     */
    String phone;
    String code;
    String pwd;

    TimeCount timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("忘记密码");

    }

    @Override
    public void alterSuccess() {
        finish();
    }

    @Override
    public void startTime() {
        // Countdown built with a 60000 ms total and a 1000 ms step, given the send-code button to
        // drive.
        timeCount = new TimeCount(60000, 1000, btnSendCode);
        timeCount.start();
    }



    @Override
    protected void onDestroy() {
        // Cancelled here so the countdown stops touching btnSendCode once the screen is gone. The
        // null check covers a screen closed before any code was sent.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_send_code, R.id.btn_rigister,R.id.bar_left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                phone = edtPhone.getText().toString();
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtil.show("请输入正确手机号");
                    return;
                }
                // The button starts counting only when the presenter reports success through
                // startTime, not on this click.
                mPresenter.getCode(phone);
                break;

            case R.id.btn_rigister:
                // isRegex reads phone, pwd and code again, so the values sent are what is on
                // screen at this click.
                if (isRegex()) {
                    mPresenter.alterPwd(phone, pwd, code);
                }
                break;

            case R.id.bar_left_tv:
                finish();
                break;
        }
    }

    /**
     * Checks the phone format, then a non-empty password, then a non-empty code, in that order,
     * showing a toast and returning false at the first failure. For example, a valid phone with an
     * empty password stops at the password check, and code is left unread.
     */
    public boolean isRegex() {
        phone = edtPhone.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.show("请输入正确手机号");
            return false;
        }

        pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return false;
        }
        code = edtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return false;
        }


        return true;
    }
}
