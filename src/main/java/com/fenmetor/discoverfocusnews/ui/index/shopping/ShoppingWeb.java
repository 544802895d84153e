/*
 * Hosts the shop as a web page whose address carries the current access token, and reloads it
 * after the signed-in user changes. Login and logout events set flags; onResume reloads only when
 * a change is pending and a user is logged in, and the flag is cleared once a page finishes
 * loading.
 */
package com.fenmetor.discoverfocusnews.ui.index.shopping;

import android.view.View;
import android.webkit.WebView;

import com.fenmetor.discoverfocusnews.base.BaseWebFragment;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.event.UserUpdateEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.ApiWeb;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingWeb extends BaseWebFragment {
    boolean isUpdate = false;//更新数据
    boolean isUseeChange = false;//用户身份发生变化

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
    }

    @Override
    protected String getUrl() {
        // The token is read on each call, so a reload after login picks up the new one.
        return ApiWeb.WEB_HOME + "?token=" + TokenManager.getInstance().getAccessToken();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(UserUpdateEvent event) {
        isUpdate = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(LogOutEvent event) {
        isUseeChange = true;
        isUpdate = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(LoginEvent event) {
        isUseeChange = true;
        isUpdate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After logout alone no reload happens here, since no user is logged in.
        if (isUseeChange && TokenManager.getInstance().isUserLogin()) {
            webView.loadUrl(getUrl());
        }
    }

    @Override
    public void onWebPageFinish(WebView webView, String url) {
        super.onWebPageFinish(webView, url);
        isUseeChange = false;
    }
}
