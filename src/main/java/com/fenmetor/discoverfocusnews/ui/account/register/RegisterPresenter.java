/*
 * Sends the verification-code and registration requests for the registration view. register builds
 * a parameter map, shows a loading dialog, and chains two requests on the io scheduler: the
 * registration call and, when it returns code 1000, a user-info call with the returned token.
 * Results come back on the main thread, where both callbacks dismiss the loading dialog before
 * updating the view.
 */
package com.fenmetor.discoverfocusnews.ui.account.register;

import android.text.TextUtils;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.leo.sys.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {


    @Override
    public void getCode(String mobile) {
        NetUtils.subScribe(NetUtils.getApi().sendCode(mobile), new SysCallBack<BaseBean>(mDisposables) {
            @Override
            protected void onSuccess(BaseBean bean) {
                mView.showMessage("发送成功");
                // The countdown starts only after the server accepts the code request.
                mView.startTime();
            }

            @Override
            protected void onFail(int code, String message) {
                mView.showMessage(message);
            }
        });
    }

    @Override
    public void register(String mobile, String password, String code) {
        String idfa = DeviceUtils.getAndroidID();
        // Reads the inviter number stored by the view's validation; an empty value means no
        // re_mobile entry.
        String ivMobile = mView.getIvMobile();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        // Falls back to "time" followed by the current millisecond count when the device id is
        // empty, so idfa always carries a non-empty value.
        map.put("idfa", TextUtils.isEmpty(idfa) ? "time" + System.currentTimeMillis() : idfa);
        if (!TextUtils.isEmpty(ivMobile)) {
            map.put("re_mobile", ivMobile);
        }
        mView.showLoadingDialog();
        // On success, save the token and then load the user info
        NetUtils.getApi().register(map).subscribeOn(Schedulers.io())
                .flatMap(bean -> {
                    Observable<TokenBean> baseBeanObservable;
                    // Any code other than 1000 passes the registration response downstream
                    // unchanged, leaving the callback to handle it; code 1000 saves the user and
                    // switches to the user-info request.
                    if (bean.getCode() != 1000) {
                        baseBeanObservable = Observable.create(emitter -> {
                            emitter.onNext(bean);
                        });
                    } else {
                        TokenManager.getInstance().saveUser(bean);
                        baseBeanObservable = NetUtils.getApi().getUserInfo(bean.getToken());
                    }
                    return baseBeanObservable;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SysCallBack<TokenBean>(mDisposables) {
                    @Override
                    protected void onSuccess(TokenBean bean) {
                        mView.stopLoadingDialog();
                        // Saves the user a second time, now from the user-info response.
                        TokenManager.getInstance().saveUser(bean);
                        mView.registerSuccess();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        mView.stopLoadingDialog();
                        mView.showMessage(message);
                    }
                });
    }

}
