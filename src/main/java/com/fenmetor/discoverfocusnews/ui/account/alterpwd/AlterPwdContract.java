/*
 * Pairs the password-change presenter, which takes the current and new password, with a view that
 * is told only about success.
 */
package com.fenmetor.discoverfocusnews.ui.account.alterpwd;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

public class AlterPwdContract {

    interface Presenter extends BasePresenter<View> {

        void alterPwd(String pwd, String pwd_new);
    }

    interface View extends BaseView {

        void alterSuccess();
    }
}
