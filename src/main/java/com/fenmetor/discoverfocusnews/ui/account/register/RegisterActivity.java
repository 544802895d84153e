/*
 * Registration screen that collects phone, password, verification code and an optional inviter
 * phone, validates them, and hands them to RegisterPresenter. The send-code button validates only
 * the phone and asks the presenter for a code, and the presenter calls startTime back once that
 * succeeds. The register button runs isRegex, which also stores the entered values in fields, so
 * getIvMobile returns the inviter number the presenter reads during register. On success it posts
 * login and register events and closes.
 */
package com.fenmetor.discoverfocusnews.ui.account.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.event.RegisterEvent;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseActivity;
import com.fenmetor.discoverfocusnews.ui.account.AgmentActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.utils.RegexUtils;
import com.leo.sys.utils.TimeCount;
import com.leo.sys.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends MVPBaseActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {
    /**
     * Created by startTime and cancelled in onDestroy; null before any countdown starts and after
     * destroy.
     */
    TimeCount timeCount;
    String phone, pwd, code;
    @BindView(R.id.bar_left_tv)
    TextView barLeftTv;
    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.tv_agrass)
    TextView tvAgrass;
    @BindView(R.id.edt_iv_phone)
    EditText edtIvPhone;
    /**
     * Starts empty so getIvMobile returns an empty string, not null, before isRegex has run; the
     * presenter then leaves the inviter out of the request.
     */
    String ivPhone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("注册");
    }

    /**
     * Called by the presenter only after the code request succeeds.
     */
    @Override
    public void startTime() {
        timeCount = new TimeCount(60 * 1000, 1000, btnSendCode);
        timeCount.start();
    }


    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the countdown does not outlive the activity.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void registerSuccess() {
        // Both events go on the default EventBus before finish so subscribers elsewhere learn of
        // the new login.
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new RegisterEvent());
        finish();
    }

    @Override
    public String getIvMobile() {
        return ivPhone;
    }

    @OnClick({R.id.bar_left_tv, R.id.btn_rigister, R.id.btn_send_code, R.id.tv_agrass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_tv:
                finish();
                break;
            case R.id.btn_rigister:
                // isRegex also fills phone, pwd, code and ivPhone, so it must run before the
                // presenter call.
                if (isRegex()) {
                    mPresenter.register(phone,pwd,code);
                }
                break;
            case R.id.btn_send_code:
                phone = edtPhone.getText().toString();
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtil.show("请输入正确手机号");
                } else {
                    mPresenter.getCode(phone);
                }
                break;
            case R.id.tv_agrass:
                Bundle bundle = new Bundle();
                bundle.putString("type","reg");
                bundle.putString("title","用户协议");
                startActivity(AgmentActivity.class,bundle);
                break;
        }
    }

    /**
     * Checks run in order phone, password, code, inviter and stop at the first failure with a
     * toast; for example, a valid phone with an empty password returns false without reading the
     * code field.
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
        // The inviter's phone number is optional
        ivPhone = edtIvPhone.getText().toString();
        if (TextUtils.isEmpty(ivPhone)) {
            return true;
        }
        if (!RegexUtils.isMobileSimple(ivPhone)) {
            ToastUtil.show("请输入正确的邀请人手机号码");
            return false;
        } else {
            return true;
        }
    }

}
