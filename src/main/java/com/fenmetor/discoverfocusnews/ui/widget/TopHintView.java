package com.fenmetor.discoverfocusnews.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A bar at the top of a list that shows a short message for two seconds, then hides again.
 */
public class TopHintView extends AppCompatTextView {
    private static final long SHOW_MILLIS = 2000;
    private final Runnable hide = () -> setVisibility(GONE);

    public TopHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void show(String msg) {
        setText(msg);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }
}
