// Stand-in for AgentWeb 4.x's WebCreator (com.just.agentweb), not served here: gives the created WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
