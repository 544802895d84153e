/*
 * Hosts a web page in a fragment and shows a loading, content or retry state around the WebView
 * depending on how the page at getUrl() loads. initWidget sets up the toolbar and state view, then
 * initSetting configures the WebView and starts the load. The WebViewClient callbacks set the
 * shared isLoadError flag, and onWebPageFinish reads it once the main URL finishes to choose
 * content or retry. Pages can call payByAliPay through the JavaScript bridge, and a successful
 * payment rewinds the web history and opens the order list.
 */
package com.fenmetor.discoverfocusnews.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.AliPayResultBean;
import com.fenmetor.discoverfocusnews.event.PaySuccess;
import com.fenmetor.discoverfocusnews.ui.index.IndexActivity;
import com.fenmetor.discoverfocusnews.ui.shop.MyOrderActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.fenmetor.discoverfocusnews.utils.PayUtils;
import com.github.nukc.stateview.StateView;
import com.leo.sys.utils.LogUtil;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply only getUrl. The same URL string is used for the first load, for each retry,
 * and as the key that the error callbacks and onWebPageFinish compare against.
 */
public abstract class BaseWebFragment extends BaseFragment {
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    public StateView stateView;
    /**
     * Set to true by the error callbacks and cleared only by the retry listener, so a failed load
     * keeps the flag until the user taps retry.
     */
    boolean isLoadError = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        // The left button walks back through web history first. Only when there is none does it
        // ask IndexActivity, if that is the host, to switch to its first tab; in any other host it
        // does nothing.
        tooBar.setLeftTvVisible(View.VISIBLE)
                .setBarTitle("积分商城")
                .setOnLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (getActivity() instanceof IndexActivity) {
                                ((IndexActivity) getActivity()).selectIndex(0);
                            }
                        }
                    }
                });

        // Wraps the WebView so the state view can swap between loading, retry and content. It
        // starts in loading and stays there until onWebPageFinish sees the main URL finish.
        stateView = StateView.inject(webView);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // The flag must be cleared before reloading, otherwise the next finish of the main
                // URL would show retry again even if the page now loads.
                isLoadError = false;
                webView.loadUrl(getUrl());
            }
        });
        stateView.showLoading();
        initSetting();
    }


    protected abstract String getUrl();

    @SuppressLint("JavascriptInterface")
    public void initSetting() {
        WebSettings settings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        //若加载的 html 里有JS 在执行动画等操作，会造成资源浪费（CPU、电量）

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);   //开启H5(APPCache)缓存功能
        //缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_DEFAULT uses cached responses while they are valid and fetches from the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode makes the page honor its viewport meta tag and
        // zoom out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);


        //加载并显示页面
        webView.setWebViewClient(getWebClient());
        // getWebClient and getWebChromeClient are public, so subclasses can override them to
        // supply their own clients.
        webView.setWebChromeClient(getWebChromeClient());
        //页面通过 JsCallApp 调用本类中带 @JavascriptInterface 的方法
        webView.addJavascriptInterface(this, "JsCallApp");
        webView.loadUrl(getUrl());


    }

    /**
     * One client instance is returned by every call to getWebClient. Its error callbacks only set
     * isLoadError; the choice to show retry waits for onPageFinished.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.v("onPageStarted" + url);


        }

        /**
         * tel: 链接交给系统拨号界面处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            LogUtil.v("shouldOverrideUrlLoading" + url);

            // Returning true keeps the WebView from navigating. A bare tel: with no number gets a
            // fixed fallback number instead of an empty dial string.
            if (url.startsWith("tel:")) {
                String telStr = "";
                if (url.equals("tel:")) {
                    telStr = "tel:0000-00000000";

                } else {
                    telStr = url;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse(telStr);
                intent.setData(data);
                startActivity(intent);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.v("onPageFinished" + url);


            onWebPageFinish(view, url);
        }

        /**
         * 旧版本的加载错误回调，连接失败、域名解析失败或超时时标记为加载错误
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.v("onReceivedError1==");
            LogUtil.v(errorCode + "===" + failingUrl);
            // Only these three network failures set the flag. Any other error code is logged and
            // ignored, and failingUrl is not compared with getUrl.
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP
                    || errorCode == ERROR_TIMEOUT) {
                isLoadError = true;

            }


        }

        /**
         * 从 Android 6.0 开始采用新的 onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) 来替代
         * 它是 error 信号的回调；如果是 6.0 以下调用的就是旧的了
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.v("onReceivedError2==");
            // Unlike the older callback, any error type counts here, but only when the failing
            // request is exactly the main URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.getUrl().toString().equals(getUrl())) {
                isLoadError = true;
            }
        }

        /**
         * 主页面返回 404 或 500 时标记为加载错误
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(
                WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtil.v("onReceivedHttpError3==");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri url = request.getUrl();
                LogUtil.v("onReceivedHttpError3==" + url.toString());
                int statusCode = errorResponse.getStatusCode();
                LogUtil.v(statusCode);
                // Other status codes, and a 404 or 500 on any other URL, leave the flag unchanged.
                if (getUrl().equals(url.toString()) && (statusCode == 404 || statusCode == 500)) {
                    isLoadError = true;
                }
            }
        }


    };


    public WebViewClient getWebClient() {
        return webViewClient;
    }

    /**
     * Returns a new client on each call, unlike getWebClient.
     */
    public WebChromeClient getWebChromeClient() {
        //显示网页标题，或判断是否开始或加载完毕，或获取加载进度百分比
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil.v("onReceivedTitle" + title);
                //当加载错误时，方便查找对关于about:blank问题
                String t_title = "";
                // A null or empty title leaves the toolbar title as it was, which at first is the
                // one set in initWidget.
                if (!TextUtils.isEmpty(title)) {
                    // The error path loads about:blank, whose title would otherwise show in the
                    // toolbar.
                    if (title.equals("about:blank")) {

                        t_title = "加载错误";
                    } else {
                        t_title = title;
                    }
                    tooBar.setBarTitle(t_title);
                }


            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.v("onProgressChanged===view" + view.getUrl() + "======" + newProgress);
            }
        };
    }

    public void onWebPageFinish(WebView view, String url) {
        // Only the main URL decides the state, by exact string match. Finishes of any other URL
        // return without change, including the about:blank load below, which keeps this method
        // from looping.
        if (url.equals(getUrl())) {
            if (isLoadError) {
                //出现了错误可以自己定义错误页面
                view.loadUrl("about:blank");
                stateView.showRetry();
            } else {
                stateView.showContent();
            }

        }
    }


    @JavascriptInterface
    public void payByAliPay(String payStr) {
        LogUtil.v("payByAliPay" + payStr);
        // The payment result arrives as a map that AliPayResultBean wraps. Its status string
        // chooses between success, cancel, and showing the memo for anything else.
        PayUtils.payByAli(getActivity(), payStr, new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Map<String, String> stringStringMap) {
                AliPayResultBean resultBean = new AliPayResultBean(stringStringMap);

                //"9000"支付成功  "6001"取消支付
                if (resultBean.getResultStatus().equals("9000")) {
                    ToastUtil.show("支付成功");
                    // Posts PaySuccess on the default EventBus for any registered subscriber.
                    EventBus.getDefault().post(new PaySuccess());
                    //退回到网页首页后跳转查看订单
                    while (true) {
                        // Steps back until canGoBack is false, which leaves the WebView on the
                        // first page of its history. The cast that follows requires the host
                        // activity to be a BaseActivity, or it throws ClassCastException.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            break;
                        }
                    }
                    ((BaseActivity) getActivity()).startActivity(MyOrderActivity.class);
                } else if (resultBean.getResultStatus().equals("6001")) {
                    ToastUtil.show("支付取消");
                } else {
                    ToastUtil.show(resultBean.getMemo());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error in the payment stream only shows a toast; nothing is posted and there
                // is no navigation.
                ToastUtil.show("支付失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a cleared binding, since the view binding's unbind sets webView to null.
        if (webView != null) {
            webView.destroy();
        }
    }
}
