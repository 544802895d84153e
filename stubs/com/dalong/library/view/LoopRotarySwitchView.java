// Stand-in for LoopRotarySwitchView (com.dalong.library.view), not served here: a ViewGroup that places its
// children on a horizontal ring seen in perspective (the nearest child largest and drawn on top), the ring
// tilted about the X axis by setLoopRotationX.
package com.dalong.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LoopRotarySwitchView extends ViewGroup {

    private int loopRotationX;
    private float[] depth = new float[0];

    public LoopRotarySwitchView(Context context) {
        this(context, null);
    }

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    /** Tilts the ring by the given degrees about the X axis. */
    public LoopRotarySwitchView setLoopRotationX(int degrees) {
        this.loopRotationX = degrees;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        depth = new float[count];
        float centerX = (r - l) / 2f, centerY = (b - t) / 2f;
        float radius = (r - l) / 3f;
        double tilt = Math.toRadians(loopRotationX);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = 2 * Math.PI * i / count;
            float x = (float) (centerX + radius * Math.sin(angle));
            float z = (float) (radius * Math.cos(angle)); // +radius nearest the viewer, -radius farthest
            float y = (float) (centerY - z * Math.sin(tilt));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            child.layout(Math.round(x - w / 2f), Math.round(y - h / 2f), Math.round(x + w / 2f), Math.round(y + h / 2f));
            float scale = radius > 0 ? (z + 2 * radius) / (3 * radius) : 1f;
            child.setScaleX(scale);
            child.setScaleY(scale);
            depth[i] = z;
        }
    }

    /** Draws the farthest child first and the nearest last. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (depth.length != childCount) {
            return drawingPosition;
        }
        for (int candidate = 0; candidate < childCount; candidate++) {
            int rank = 0;
            for (int other = 0; other < childCount; other++) {
                if (depth[other] < depth[candidate] || (depth[other] == depth[candidate] && other < candidate)) {
                    rank++;
                }
            }
            if (rank == drawingPosition) {
                return candidate;
            }
        }
        return drawingPosition;
    }
}
