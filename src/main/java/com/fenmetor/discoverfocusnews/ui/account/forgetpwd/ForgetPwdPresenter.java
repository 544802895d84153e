/*
 * Runs the password-reset network calls for ForgetPwdContract.View. Each method shows a loading
 * dialog and subscribes to a NetUtils API call through a SysCallBack given mDisposables, and both
 * outcomes hide the dialog first. A sent code starts the view's countdown, a successful reset
 * calls alterSuccess, and a failure shows the message passed to onFail.
 */
package com.fenmetor.discoverfocusnews.ui.account.forgetpwd;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;

import io.reactivex.Observable;

public class ForgetPwdPresenter extends BasePresenterImpl<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {
    @Override
    public void getCode(String phone) {
        mView.showLoadingDialog();
        Observable<BaseBean> observable = NetUtils.getApi().sendCode(phone);
        // Passing mDisposables lets this subscription be tracked with the presenter's other
        // requests.
        NetUtils.subScribe(observable, new SysCallBack(mDisposables) {
            @Override
            protected void onSuccess(BaseBean t) {
                mView.stopLoadingDialog();
                mView.startTime();
            }

            @Override
            protected void onFail(int code, String msg) {
                // The dialog is hidden on the failure path too, so a failed request does not leave
                // it showing.
                mView.stopLoadingDialog();
                mView.showMessage(msg);
            }
        });
    }

    @Override
    public void alterPwd(String phone, String pwd, String code) {
        mView.showLoadingDialog();
        Observable<BaseBean> observable = NetUtils.getApi().forgetPwd(phone, pwd, code);
        NetUtils.subScribe(observable, new SysCallBack(mDisposables) {
            @Override
            protected void onSuccess(BaseBean t) {
                mView.stopLoadingDialog();
                mView.alterSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                mView.stopLoadingDialog();
                mView.showMessage(msg);
            }
        });
    }
}
