package com.fenmetor.discoverfocusnews.ui.index.nav;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab of the bottom bar. Its icon and title come from the layout and follow its selected
 * state; it remembers the class of the tab's fragment and, once made, the fragment itself.
 */
public class NavigationButton extends LinearLayout {
    private Class<?> clx;
    private Fragment fragment;

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Class<?> clx) {
        this.clx = clx;
    }

    public Class<?> getClx() {
        return clx;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
