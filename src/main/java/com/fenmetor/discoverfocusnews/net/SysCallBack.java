/*
 * Base observer for API calls that turns each result into onSuccess or onFail. onError maps
 * transport failures to a local code and message. onNext routes replies by their code, and one
 * code also signs the user out. When given a list, such as a presenter's mDisposables, it records
 * each subscription there so detachView can cancel it.
 */
package com.fenmetor.discoverfocusnews.net;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.event.TokenMissEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.leo.sys.net.CallBack;
import com.leo.sys.utils.ExceptionUtil;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class SysCallBack<T extends BaseBean> implements CallBack<T> {
    List<Disposable> mDisposables;

    public SysCallBack(List<Disposable> disposables) {
        this.mDisposables = disposables;
    }

    /**
     * Without a list, subscriptions are not tracked, so detachView cannot cancel them.
     */
    public SysCallBack() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mDisposables != null) {
            mDisposables.add(d);
        }
    }

    /**
     * 错误回调,在该处去统一处理错误逻辑，包括UI和数据处理
     */
    @Override
    public void onError(Throwable e) {
        int code;
        // Both Retrofit HttpException types map to code 10000 with the network-error message,
        // whatever the HTTP status.
        if (e instanceof HttpException || e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            code = 10000;
            onFail(code, "网络错误");
        } else {
            code = ExceptionUtil.getExceptionCode(e);
            // Other exceptions take their code from ExceptionUtil; for example, 10003 gives the
            // timeout message and any unlisted code gives the unknown-error one.
            String errorMsg =
                    code == 10002 ? "服务器错误" :
                            code == 10004 ? "解析错误" :
                                    code == 10001 ? "网络连接错误" :
                                            code == 10003 ? "网络连接超时" :
                                                    "未知错误";
            onFail(code, errorMsg);
        }
    }

    @Override
    public void onNext(final T t) {
        // Only code 1000 reaches onSuccess; any other code, including 1002, ends in onFail with
        // the server's message.
        if (t.getCode() == 1000) {
            onSuccess(t);
        } else {
            if (t.getCode() == 1002) {
                // 退出登陆
                ToastUtil.show("登录失效");
                // Clears the stored token and posts LogOutEvent before TokenMissEvent is posted.
                TokenManager.getInstance().logOut();
                EventBus.getDefault().post(new TokenMissEvent());
            }
            //错误处理写在此处,重写onFail回调事件去处理
            onFail(t.getCode(), t.getMsg());
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(int code, String msg);
}
