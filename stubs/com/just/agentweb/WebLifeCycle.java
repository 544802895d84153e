// Stand-in for AgentWeb 4.x's WebLifeCycle (com.just.agentweb), not served here: forwards the host's
// lifecycle to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    /** Takes the WebView out of its parent and destroys it. */
    void onDestroy();
}
