/*
 * Hosts the web mall and calls its WebViewClient directly, since Robolectric loads no pages. A
 * dynamic proxy builds a WebResourceRequest that answers getUrl with a missing picture and
 * isForMainFrame with false, and returns null for every other method. The error therefore looks
 * like a failed sub-resource, and after the page finishes the state view must stay gone. The older
 * error callback is then given the mall's own URL, and the state view must come up to offer a
 * retry.
 */
package com.fenmetor.discoverfocusnews.ui.index.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.MoneyScreenTest;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** The web mall: only a failure of its own page, not of a picture in it, offers the retry. */
public class ShoppingWebTest extends MoneyScreenTest {

    @Test
    public void aFailedPictureLeavesTheMallShowingAndAFailedPageOffersRetry() {
        ShoppingWeb mall = new ShoppingWeb();
        host(mall);
        WebViewClient client = shadowOf(mall.webView).getWebViewClient();
        String picture = TestBackend.server.baseUrl() + "files/missing.png";
        client.onReceivedError(mall.webView, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("getUrl") ? Uri.parse(picture) : method.getName().equals("isForMainFrame") ? false : null), null);
        client.onPageFinished(mall.webView, mall.getUrl());
        assertEquals(View.GONE, mall.stateView.getVisibility());

        client.onReceivedError(mall.webView, WebViewClient.ERROR_CONNECT, "refused", mall.getUrl());
        client.onPageFinished(mall.webView, mall.getUrl());
        assertEquals(View.VISIBLE, mall.stateView.getVisibility());
    }
}
