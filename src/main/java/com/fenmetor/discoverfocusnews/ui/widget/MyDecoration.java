/*
 * Draws a thin grey line under each row of a RecyclerView and reserves the same height below each
 * item, so the line sits in its own gap rather than over a row. The constructor turns dp into
 * pixels once, and getItemOffsets and onDraw share those sizes.
 */
package com.fenmetor.discoverfocusnews.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The divider under each row of a vertical list; inset is the gap, in dp, left at both ends of
 * the line (15 unless given).
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public MyDecoration(Context context) {
        this(context, 15);
    }

    public MyDecoration(Context context, int inset) {
        float density = context.getResources().getDisplayMetrics().density;
        // Half a dp, but never under one pixel: density 3 gives round(1.5) = 2 px, density 1 gives
        // round(0.5) = 1 px, and density 0.75 gives round(0.375) = 0, which max raises to 1.
        this.height = Math.max(1, Math.round(density / 2));
        // The inset in dp becomes pixels; for example 15 dp at density 2 is 30 px at each end.
        this.inset = Math.round(inset * density);
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset equals the line's height, so the line drawn from child.getBottom()
        // fills this gap and the next row starts below it.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        // Only attached children are visited, so the visible rows, the last one included, each get
        // a line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
