// Stand-in for AgentWeb 4.x (com.just.agentweb), not served here: builds a real android.webkit.WebView
// (JavaScript and DOM storage on) inside a given parent, with an optional thin progress line on top, and
// loads pages into it. The caller's WebViewClient gets the WebView's callbacks through a forwarding client
// that also drives the progress line and, with interceptUnkownUrl(), drops links whose scheme a WebView
// cannot load (intent:, weixin:, ...). The caller's WebChromeClient is set on the WebView as it is.
package com.just.agentweb;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AgentWeb implements IUrlLoader, WebCreator, JsInterfaceHolder, WebLifeCycle {

    private static final int DEFAULT_INDICATOR_COLOR = 0xFF2196F3;
    private static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;

    private final WebView webView;
    private final FrameLayout container;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        container = new FrameLayout(activity);
        container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        View indicator = null;
        if (builder.indicatorHeightDp > 0) {
            indicator = new View(activity);
            indicator.setBackgroundColor(builder.indicatorColor);
            indicator.setPivotX(0);
            indicator.setVisibility(View.GONE);
            int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            container.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        webView.setWebViewClient(new ForwardingWebViewClient(client, builder.interceptUnknownUrl, indicator));
        if (builder.webChromeClient != null) {
            webView.setWebChromeClient(builder.webChromeClient);
        }
        builder.parent.addView(container, builder.layoutParams);
    }

    public IUrlLoader getUrlLoader() {
        return this;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    /** Goes one page back in the WebView's history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Handles the back key by going back in the history; false for any other key or an empty history. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
        container.removeView(webView);
        webView.destroy();
    }

    /** Builder: setAgentWebParent, then closeIndicator() or useDefaultIndicator(..), the clients, createAgentWeb(). */
    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = DEFAULT_INDICATOR_COLOR;
        private int indicatorHeightDp = DEFAULT_INDICATOR_HEIGHT_DP;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private boolean interceptUnknownUrl;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The WebView (with its indicator) is added to parent with these layout params. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress line. */
        public AgentBuilder closeIndicator() {
            this.indicatorHeightDp = 0;
            return this;
        }

        /** A progress line of this colour and height (dp; 0 or less means 2 dp) while a page loads. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp > 0 ? heightDp : DEFAULT_INDICATOR_HEIGHT_DP;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** Links with a scheme other than http(s), file, about, data, javascript or blob are dropped. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (parent == null) {
                throw new IllegalStateException("setAgentWebParent must be called first");
            }
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The created AgentWeb before its first page: ready().go(url). */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url (nothing when it is empty) and returns the AgentWeb. */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.loadUrl(url);
            }
            return agentWeb;
        }
    }

    /** Hands the WebView's callbacks on to the caller's client. */
    private static final class ForwardingWebViewClient extends WebViewClient {
        private static final List<String> LOADABLE_SCHEMES =
                Arrays.asList("http", "https", "file", "about", "data", "javascript", "blob");

        private final WebViewClient client;
        private final boolean interceptUnknownUrl;
        private final View indicator;
        private ValueAnimator indicatorAnimator;

        ForwardingWebViewClient(WebViewClient client, boolean interceptUnknownUrl, View indicator) {
            this.client = client;
            this.interceptUnknownUrl = interceptUnknownUrl;
            this.indicator = indicator;
        }

        /**
         * With interceptUnkownUrl set, this stub only swallows such links. AgentWeb can instead
         * pass links with other schemes, through an intent, to an app that handles them.
         */
        private boolean isDropped(Uri uri) {
            return interceptUnknownUrl && uri != null && !LOADABLE_SCHEMES.contains(String.valueOf(uri.getScheme()).toLowerCase(Locale.ROOT));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return isDropped(Uri.parse(url)) || client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return isDropped(request.getUrl()) || client.shouldOverrideUrlLoading(view, request);
        }

        /**
         * The progress line here runs on a timer: it reaches 90% over 3 s, then goes to full width
         * when the page finishes. AgentWeb's indicator instead follows the load progress that the
         * WebChromeClient reports.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            animateIndicator(0f, 0.9f, 3000, false);
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (indicator != null && indicator.getVisibility() == View.VISIBLE) {
                animateIndicator(indicator.getScaleX(), 1f, 200, true);
            }
            client.onPageFinished(view, url);
        }

        private void animateIndicator(float from, float to, long duration, boolean hideAtEnd) {
            if (indicator == null) {
                return;
            }
            if (indicatorAnimator != null) {
                indicatorAnimator.cancel();
            }
            indicator.setVisibility(View.VISIBLE);
            indicatorAnimator = ValueAnimator.ofFloat(from, to).setDuration(duration);
            indicatorAnimator.setInterpolator(new DecelerateInterpolator());
            indicatorAnimator.addUpdateListener(a -> {
                indicator.setScaleX((Float) a.getAnimatedValue());
                if (hideAtEnd && a.getAnimatedFraction() >= 1f) {
                    indicator.setVisibility(View.GONE);
                }
            });
            indicatorAnimator.start();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            client.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            client.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return client.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client.shouldInterceptRequest(view, request);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            client.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
