/*
 * Base presenter that holds its view and the subscriptions made for it, and disposes of them all
 * on detach.
 */
package com.fenmetor.discoverfocusnews.mvp;

import com.leo.sys.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;
    /**
     * Filled by SysCallBack.onSubscribe when a callback is built with this list.
     */
    protected List<Disposable> mDisposables = new ArrayList<>();

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 释放保存的数据，避免内存泄露
     */
    @Override
    public void detachView() {
        LogUtil.v("mDisposables" + mDisposables.size());
        // Disposing stops pending requests from calling back into a view that is being released.
        for (Disposable disposable : mDisposables) {
            disposable.dispose();
        }
        this.mView = null;
    }

}
