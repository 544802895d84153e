package com.fenmetor.discoverfocusnews.mvp;

import android.os.Bundle;

import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.leo.sys.utils.ToastUtil;

/**
 * A screen with a presenter: the presenter is made and attached before initView runs, and
 * detached (its requests disposed) when the screen is destroyed.
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseActivity implements BaseView {
    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = PresenterFactory.create(getClass());
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadDialog();
    }

    @Override
    public void stopLoadingDialog() {
        stopLoadDialog();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }
}
