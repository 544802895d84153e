package com.fenmetor.discoverfocusnews.ui.index.nav;

/**
 * A tab's fragment that wants to know when its tab is tapped again while selected.
 */
public interface OnTabReselectListener {
    void onTabReselect();
}
