// Stand-in for AgentWeb 4.x's IUrlLoader (com.just.agentweb), not served here: loads pages into the WebView.
package com.just.agentweb;

public interface IUrlLoader {

    void loadUrl(String url);

    /** Shows the given text (e.g. an HTML string) as the page. */
    void loadData(String data, String mimeType, String encoding);

    void reload();
}
