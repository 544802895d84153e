// Stand-in for AgentWeb 4.x's IUrlLoader (com.just.agentweb), not served here: loads pages into the WebView.
package com.just.agentweb;

public interface IUrlLoader {

    void loadUrl(String url);

    /** Shows the given text (e.g. an HTML string) as the page, as it is. */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void reload();
}
