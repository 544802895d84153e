// Stand-in for com.chad.library's SimpleLoadMoreView (BaseRecyclerViewAdapterHelper 2.x), not served here.
// The library's own layout is not available, so the row is built in code: a spinner with text while
// loading, a tap-to-retry text on failure and a no-more text at the end.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the load-more row in code with three children whose ids come from View.generateViewId
 * when each instance is created, whereas the library's SimpleLoadMoreView returns fixed resource
 * ids taken from its own layout.
 */
public class SimpleLoadMoreView extends LoadMoreView {
    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setPadding(0, padding, 0, padding);

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingId);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView loadingText = text(context, "正在加载…");
        loadingText.setPadding(padding, 0, 0, 0);
        loading.addView(loadingText);
        root.addView(loading, centered());

        TextView fail = text(context, "加载失败，点击重试");
        fail.setId(failId);
        root.addView(fail, centered());

        TextView end = text(context, "没有更多数据了");
        end.setId(endId);
        root.addView(end, centered());
        return root;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
