/*
 * Performs login in two network steps. The login call returns a TokenBean, and on code 1000 the
 * user is saved through TokenManager and a user-info request is made with its token. Any other
 * code is passed straight down. Results arrive on the main thread in SysCallBack, which hides the
 * loading dialog and then either saves the user again and reports loginSuccess or shows the
 * failure message.
 */
package com.fenmetor.discoverfocusnews.ui.account.login;

import android.text.TextUtils;

import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.leo.sys.utils.DeviceUtils;
import com.leo.sys.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void login(String phone, String pwd) {

        mView.showLoadingDialog();

        // An empty Android ID is replaced with the text "time" followed by the current
        // milliseconds, so the request still carries a device key.
        String deviceKey = DeviceUtils.getAndroidID();
        if (TextUtils.isEmpty(deviceKey)) {
            deviceKey = ("time"+System.currentTimeMillis());
        }
        LogUtil.v(deviceKey);

        // The login request and the chained user-info request run on the io scheduler. observeOn
        // then moves the callbacks to the main thread so they can touch the view.
        NetUtils.getApi().login(phone, pwd,deviceKey)
                .subscribeOn(Schedulers.io())
                .flatMap(bean -> {
                    // Only code 1000 continues to getUserInfo. Any other bean is emitted unchanged
                    // to the callback as the result.
                    if (bean.getCode() != 1000) {
                        // 非成功码：原样下发，由回调处理失败
                        return Observable.create(emitter -> emitter.onNext(bean));
                    } else {
                        // 登录成功，保存用户信息
                        TokenManager.getInstance().saveUser(bean);
                        return NetUtils.getApi().getUserInfo(bean.getToken());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SysCallBack<TokenBean>(mDisposables) {
                    @Override
                    protected void onSuccess(TokenBean t) {
                        mView.stopLoadingDialog();
                        // 保存用户信息
                        TokenManager.getInstance().saveUser(t);
                        mView.loginSuccess();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        mView.stopLoadingDialog();
                        mView.showMessage(msg);
                    }
                });
    }

    public void getMsg(String limit, String linkurl) {
    }
}
