/*
 * Signs a user in by phone and password. After a device check and field validation, it asks
 * LoginPresenter to log in, and on success it posts a LoginEvent whose handler closes the screen.
 * The other buttons open the forgot-password and register screens or close this one.
 */
package com.fenmetor.discoverfocusnews.ui.account.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseActivity;
import com.fenmetor.discoverfocusnews.ui.account.forgetpwd.ForgetPwdActivity;
import com.fenmetor.discoverfocusnews.ui.account.register.RegisterActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.utils.DeviceUtils;
import com.leo.sys.utils.RegexUtils;
import com.leo.sys.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {


    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    String pwd;
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("登录");
    }

    @Override
    public void loginSuccess() {
        // The screen closes through the event rather than a direct finish, so any LoginEvent
        // subscriber, including this screen's loginEvent, reacts to the same login.
        EventBus.getDefault().post(new LoginEvent());
    }

    @OnClick({R.id.bar_left_tv, R.id.btn_getBack_pwd, R.id.btn_login, R.id.btn_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_tv:
                finish();
                break;
            case R.id.btn_getBack_pwd:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.btn_login:
                // When DeviceUtils.isFeatures() is true, login is refused before any field is
                // read, with a toast saying login on an emulator is not allowed.
                if (DeviceUtils.isFeatures()) {
                    ToastUtil.show("禁止在模拟器上登录，若有问题，请联系客服！");
                    return;
                }
                if (isRegex())
                    mPresenter.login(phone, pwd);
                break;
            case R.id.btn_to_register:
                startActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * The phone must pass RegexUtils.isMobileSimple and the password must be non-empty. The first
     * failure shows a toast and returns false. Both values are stored in fields for the presenter
     * call.
     */
    public boolean isRegex() {
        phone = edtPhone.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.show("请输入正确手机号");
            return false;
        }

        pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入正确密码");
            return false;
        }
        return true;
    }


    /**
     * ThreadMode.MAIN makes finish() run on the UI thread wherever the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        finish();
    }
}
