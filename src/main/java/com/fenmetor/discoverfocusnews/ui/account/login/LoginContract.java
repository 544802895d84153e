/*
 * Declares the login screen's contract: the presenter takes a phone number and password, and the
 * view is told only when login succeeds.
 */
package com.fenmetor.discoverfocusnews.ui.account.login;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

public class LoginContract {

    interface View extends BaseView {

        void loginSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void login(String phone, String pwd);
    }
}
