/*
 * Loads one start URL into a WebView under a toolbar, with a StateView over it that switches
 * between loading, content and retry. The URL arrives in the launch bundle under WEB_URL_KEY, and
 * startWebActivity builds that bundle. The WebViewClient's error callbacks set isWebLoadError only
 * when the start URL itself fails. onPageFinished reads that flag to show retry, blanking the
 * page, or content; the retry button clears the flag and reloads. Back navigation, from the
 * toolbar button or the hardware key, walks the WebView history until the current page is the
 * start URL, then leaves the screen.
 */
package com.fenmetor.discoverfocusnews.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.github.nukc.stateview.StateView;
import com.leo.sys.utils.LogUtil;
import com.leo.sys.utils.ToastUtil;

public class BaseWebActivity extends BaseActivity {
    /**
     * Start URL, read in initBeforeContentView; back handling, the error checks and retry all
     * compare against it, mostly through getUrl.
     */
    public String url;
    @BindView(R.id.webView)
    public WebView baseWebview;

    public WebSettings webSettings;
    @BindView(R.id.too_bar)
    public CuToolBar toolBar;

    public static final String WEB_URL_KEY = "url";
    public StateView stateView;
    public String barTitle;
    public boolean loadFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        // A missing key leaves url null, which loadUrl reports with a toast instead of loading.
        url = bundle.getString(WEB_URL_KEY);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Wraps the WebView so the loading, retry and content views can replace it; loading stays
        // until onPageFinished.
        stateView = StateView.inject(baseWebview);
        stateView.showLoading();
        // The flag is cleared first, so the reload's onPageFinished can show content.
        stateView.setOnRetryClickListener(() -> {
                isWebLoadError = false;
                baseWebview.loadUrl(getUrl());
        });
        // Settings and clients are set before the first loadUrl so they apply to the first page.
        setWebView();
        baseWebview.setWebViewClient(myWebViewClient);
        baseWebview.setWebChromeClient(mWebChromeClient);
        addJavascriptInterface();
        loadUrl();
    }

    public void loadUrl() {
        if (url != null) {
            baseWebview.loadUrl(url);
        } else {
            ToastUtil.show("网络路径出错");
        }
    }

    public void addJavascriptInterface() {
        // Exposes this activity to page scripts as window.JsCallApp; only methods marked
        // @JavascriptInterface, such as imageClick, are callable there.
        baseWebview.addJavascriptInterface(this, "JsCallApp");
    }

    @Override
    public void initStatusBar() {

    }

    @OnClick(R.id.bar_left_tv)
    public void onClick(View view) {
        // URL of the current page, as opposed to the field this.url, which holds the start page.
        String url = baseWebview.getUrl();
        LogUtil.v("onClick==" + this.url);
        LogUtil.v("onClick==" + baseWebview.getOriginalUrl());
        // a trailing "#" still counts as the start page
        if (baseWebview.canGoBack() && !(url.endsWith("#") ? url.substring(0, url.length() - 1) : url).equals(this.url)) {
            // Example: start "X" and current "X/a" with history goes back; current "X#" or "X"
            // finishes.
            baseWebview.goBack();
        } else {
            finish();
        }
    }


    /**
     * Shows each page's title in the toolbar and skips empty titles.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.v("onReceivedTitle" + title);
            if (!TextUtils.isEmpty(title)) {
                // about:blank is loaded after a start-URL failure, so its title is replaced with
                // the error text.
                if (title.equals("about:blank"))title="加载错误";
                barTitle = title;
                toolBar.setBarTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };
    WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.v("onPageStarted===" + url);
            // Pages whose URL contains "modal.html" get a black toolbar; every other page resets
            // it to the primary color.
            if (url.contains("modal.html")) {
                toolBar.setBackgroundColor(getResources().getColor(android.R.color.black));
            } else {
                toolBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.v("shouldOverrideUrlLoading===" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.v("onPageFinished===" + url);
            super.onPageFinished(view, url);
            // Only the start URL decides between retry and content. Any other finished page shows
            // content, unless the start URL failed and the retry view stays.
            if (url.trim().equals(getUrl().trim())) {
                // One of the error callbacks below set the flag during this load, and the page is
                // replaced with about:blank behind the retry view.
                if (isWebLoadError) {
                    stateView.showRetry();
                    view.loadUrl("about:blank");
                } else {
                    stateView.showContent();
                    // Hook for subclasses, called only when the start URL finished without an
                    // error.
                    onPageFinish();
                }
            } else if (!isWebLoadError) {
                stateView.showContent();
            }
            // Network images are allowed again after every finished page.
            webSettings.setBlockNetworkImage(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.v("onReceivedError1==");
            LogUtil.v(errorCode + "===" + failingUrl);
            // Only host-lookup, connect and timeout failures of the start URL count; errors for
            // subresources or other pages are ignored.
            if ((errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) && failingUrl.equals(getUrl())) {
                isWebLoadError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.v("onReceivedError2==");
            // On API 23 and up, any error whose request URL equals the start URL counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtil.v(error.getErrorCode());
                if (request.getUrl().toString().equals(getUrl())) {
                    isWebLoadError = true;
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtil.v("onReceivedHttpError3==");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//这个方法在API 21的时候才被加入
                Uri url = request.getUrl();
                LogUtil.v("onReceivedHttpError3==" + url.toString());
                int statusCode = errorResponse.getStatusCode();
                LogUtil.v(statusCode);
                // Only a 404 or 500 for the start URL itself marks the load as failed; other
                // statuses still show content.
                if (getUrl().equals(url.toString())&&(statusCode==404||statusCode==500)) {
                    isWebLoadError = true;
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };

    /**
     * Set by the error callbacks for the start URL, read in onPageFinished, and cleared only by
     * the retry button.
     */
    boolean isWebLoadError = false;

    public void onPageFinish() {

    }

    /**
     * Called from initView before the clients are attached.
     */
    public void setWebView() {
        webSettings = baseWebview.getSettings();
        // Transparent, so the layout behind the WebView shows through until content draws.
        baseWebview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        baseWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setJavaScriptEnabled(true);  // 是否允许执行js
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true); // 保存表单数据
        webSettings.setAppCacheEnabled(true); // 是否使用缓存

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 根据cache-control决定是否从网络上取数据。
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    public void addImageClickListener() {
        //这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        String js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.JsCallApp.imageClick(this.getAttribute(\"src\")"
                + ",this.getAttribute(\"has_link\"));}}})()";
        // Runs the script in the current page, so it reaches only the img nodes already in the
        // document.
        baseWebview.loadUrl(js);
    }

    public String getUrl() {
        return url;
    }

    @JavascriptInterface
    public void imageClick(String imgUrl, String haslink) {
        ToastUtil.show(imgUrl +"==="+ haslink);
        LogUtil.v(imgUrl + "======" + haslink);
    }


    /**
     * Switches the view directly instead of through StateView. true hides the WebView and sets an
     * error title; false restores it with the page's title.
     */
    public void showErrorNetView(boolean iserror) {//展示加载错误的页面
        if (iserror) {
            baseWebview.setVisibility(View.GONE);
            toolBar.setBarTitle("加载出错");
        } else {
            baseWebview.setVisibility(View.VISIBLE);
            toolBar.setBarTitle(baseWebview.getTitle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && baseWebview.canGoBack()) {
            // Same trailing-"#" rule as onClick: the start page is never popped, so back exits
            // there even if history remains.
            String url = baseWebview.getUrl();
            if (!(url.endsWith("#") ? url.substring(0, url.length() - 1) : url).equals(this.url)) {
                baseWebview.goBack();
                return true;
            }
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Puts the url into a new bundle, then defers to the three-argument overload.
     */
    public static void startWebActivity(Context context, @NonNull String url) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL_KEY, url);
        startWebActivity(context, url, bundle);
    }

    public static void startWebActivity(Context context, @NonNull String url, Bundle bundle) {
        // Always starts BaseWebActivity itself, not a subclass.
        Intent intent = new Intent(context, BaseWebActivity.class);
        // Overwrites any url already in the caller's bundle; other extras pass through unchanged.
        bundle.putString(BaseWebActivity.WEB_URL_KEY, url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {//清楚历史记录，但是并没有清理webview中的缓存
        super.onStop();
        // With the history cleared, canGoBack is false on return, so back then leaves the screen.
        if (baseWebview != null)
            baseWebview.clearHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseWebview != null) {
            // Releases the WebView after the activity's own teardown has run.
            baseWebview.destroy();
        }
    }
}
