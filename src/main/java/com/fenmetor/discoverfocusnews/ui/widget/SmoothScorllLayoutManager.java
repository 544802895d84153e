/*
 * Linear layout manager whose smooth scroll to a position moves at a fixed time per pixel that
 * scales with screen density.
 */
package com.fenmetor.discoverfocusnews.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class SmoothScorllLayoutManager extends LinearLayoutManager {
    public SmoothScorllLayoutManager(Context context) {
        super(context);
    }

    /**
     * Called when smooth scrolling is required to a specific position.
     */

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,int position) {
        // Speed is 150 divided by densityDpi milliseconds per pixel; at 480 dpi that is 0.3125 ms,
        // so a 1000-pixel scroll takes about 312 ms, and time grows linearly with distance.
        LinearSmoothScroller linearSmoothScroller=new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 150f/displayMetrics.densityDpi;
            }
        };
        // The target must be set before starting, or the scroller has no position to move toward.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
