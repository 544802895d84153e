/*
 * Lets the signed-in user change their password. The submit button validates three fields and then
 * hands the current and new password to the presenter, which calls alterSuccess to close the
 * screen. isRegex stores the entered values in pwd and pwdNew as it reads them, and onViewClicked
 * passes those fields on, so the check must run first. The left bar button closes the screen
 * without saving.
 */
package com.fenmetor.discoverfocusnews.ui.account.alterpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.utils.ToastUtil;

public class AlterPwdActivity extends MVPBaseActivity<AlterPwdContract.View, AlterPwdPresenter> implements AlterPwdContract.View {

    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd_new)
    EditText edtPwdNew;
    @BindView(R.id.edt_pwd_new_again)
    EditText edtPwdNewAgain;
    String pwd;
    String pwdNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_pwd;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("修改密码");
    }

    @Override
    public void alterSuccess() {
        finish();
    }

    @OnClick({R.id.bar_left_tv, R.id.btn_rigister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_tv:
                finish();
                break;
            case R.id.btn_rigister:
                if (isRegex()) {
                    mPresenter.alterPwd(pwd, pwdNew);
                }
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty current password,
     * empty new password, then a confirmation that differs. The comparison is exact, so "abc " and
     * "abc" count as different.
     */
    public boolean isRegex() {
        pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return false;
        }
        pwdNew = edtPwdNew.getText().toString();
        if (TextUtils.isEmpty(pwdNew)) {
            ToastUtil.show("请输入新密码");
            return false;
        }
        if (!edtPwdNewAgain.getText().toString().equals(pwdNew)) {
            ToastUtil.show("两次输入密码不一致");
            return false;
        }
        return true;
    }

}
