package com.fenmetor.discoverfocusnews.ui;

import android.os.Bundle;
import android.view.View;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings, opened from the Me tab: log out. The server forgets the token (user/logout) and
 * TokenManager.logOut() clears the stored user and posts LogOutEvent.
 */
public class SetupActivity extends BaseActivity {
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CuToolBar tooBar = findViewById(R.id.too_bar);
        tooBar.setBarTitle("设置").setOnLeftOnClickListener(v -> finish());
        View btnLogout = findViewById(R.id.btn_logout);
        btnLogout.setVisibility(TokenManager.getInstance().isUserLogin() ? View.VISIBLE : View.GONE);
        btnLogout.setOnClickListener(v -> logout());
    }

    private void logout() {
        showLoadDialog();
        NetUtils.subScribe(NetUtils.getApi().logout(TokenManager.getInstance().getAccessToken()), new SysCallBack<BaseBean>(disposables) {
            @Override
            protected void onSuccess(BaseBean bean) {
                loggedOut();
            }

            @Override
            protected void onFail(int code, String msg) {
                // The device forgets the login even when the server could not be told.
                loggedOut();
            }
        });
    }

    private void loggedOut() {
        stopLoadDialog();
        // On an expired token (1002) SysCallBack has already logged out.
        if (TokenManager.getInstance().isUserLogin()) {
            TokenManager.getInstance().logOut();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
