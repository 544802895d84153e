/*
 * Gives every presenter fragment its presenter and implements BaseView for it. PresenterFactory
 * builds the presenter from the subclass's type arguments, and onCreate attaches it. The loading
 * calls forward to the host BaseActivity's dialog, and messages go to a toast.
 */
package com.fenmetor.discoverfocusnews.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.base.BaseFragment;
import com.leo.sys.utils.ToastUtil;

/**
 * A fragment with a presenter: made and attached in onCreate, before initWidget, and detached
 * when the fragment is destroyed.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseFragment implements BaseView {
    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Made and attached before super.onCreate, so whatever the base fragment runs from there
        // already has a presenter.
        mPresenter = PresenterFactory.create(getClass());
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoadingDialog() {
        ((BaseActivity) getActivity()).showLoadDialog();
    }

    @Override
    public void stopLoadingDialog() {
        // A request can finish after the fragment has left its activity, and getActivity() is null
        // then.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).stopLoadDialog();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }
}
