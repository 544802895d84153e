package com.fenmetor.discoverfocusnews.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.just.agentweb.AgentWeb;

/**
 * A web page screen on AgentWeb: the page opened from the "url" extra (getUrl) is shown in the
 * layout's web_container, its title goes to the tool bar, and subclasses hear when it has finished
 * (onWebPageFinished) and when its progress reached 100 (onProgerssFinished). mAgentWeb is always
 * made, also for subclasses that show built HTML instead of a URL.
 */
public abstract class BaseAgentActivity extends BaseActivity {
    protected String mUrl;
    protected AgentWeb mAgentWeb;
    @BindView(R.id.too_bar)
    public CuToolBar toolBar;
    @BindView(R.id.web_container)
    ViewGroup webContainer;

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        mUrl = bundle.getString("url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AgentWeb.AgentBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isCloseIndicator()) {
            builder.closeIndicator();
        } else {
            builder.useDefaultIndicator(getResources().getColor(R.color.colorAccent), getIndicatorHeight());
        }
        mAgentWeb = builder.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        onWebPageFinished(view, url);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        setTitle(view, title);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (newProgress == 100) {
                            onProgerssFinished();
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    /** The page to open; "" or null opens none (the subclass loads its own content). */
    @Nullable
    protected String getUrl() {
        return mUrl;
    }

    /** Whether back (key or tool bar) first walks back through the pages visited in the web view. */
    public boolean isNeedAgentWeb() {
        return true;
    }

    /** true: no progress line above the page. */
    public boolean isCloseIndicator() {
        return false;
    }

    /** Height of the progress line in dp. */
    protected int getIndicatorHeight() {
        return 2;
    }

    /** The page's title; shown in the tool bar. */
    protected void setTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            toolBar.setBarTitle(title);
        }
    }

    /** A page has finished loading. */
    public void onWebPageFinished(WebView view, String url) {
    }

    /** The loading progress of a page reached 100. */
    public void onProgerssFinished() {
    }

    @OnClick(R.id.bar_left_tv)
    public void onBack(View view) {
        if (!(isNeedAgentWeb() && mAgentWeb.back())) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isNeedAgentWeb() && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
