/*
 * Declares both sides of the password-reset screen: the view reacts to a sent code and to a
 * finished reset, and the presenter requests a code and submits the new password.
 */
package com.fenmetor.discoverfocusnews.ui.account.forgetpwd;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

public class ForgetPwdContract {

    interface View extends BaseView {
        void alterSuccess();
        void startTime();
    }

    interface Presenter extends BasePresenter<View> {
        void getCode(String phone);
        void alterPwd(String phone,String pwd,String code);
    }

}
