/*
 * Declares both sides of registration: the view exposes the countdown start, the success callback
 * and the inviter number; the presenter requests a code and submits registration.
 */
package com.fenmetor.discoverfocusnews.ui.account.register;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

public class RegisterContract {


    interface View extends BaseView {
        void startTime();

        void registerSuccess();

        String getIvMobile();
    }

    interface Presenter extends BasePresenter<View> {
        void getCode(String mobile);

        void register(String mobile,String password,String code);
    }
}
