// Stand-in for com.github.nukc.stateview's StateView, not served here: an overlay that swaps a loading,
// retry or empty view in over a target view. Its views are built in code; the library's own resources are absent.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlays a target with one of three lazily built state views. show makes only the chosen child
 * visible, sets the target INVISIBLE so it keeps its layout space, and reveals the overlay;
 * showContent reverses that. A retry tap does nothing without a listener, and otherwise shows
 * loading before calling it. setEmptyResource drops any built empty view, so the next showEmpty
 * inflates the new layout.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final View target;
    private View loadingView;
    private View retryView;
    private View emptyView;
    private int emptyResource;
    private OnRetryClickListener onRetryClickListener;

    private StateView(Context context, View target) {
        super(context);
        this.target = target;
        setClickable(true);
        setVisibility(GONE);
    }

    /**
     * Puts a FrameLayout in the target's place in its parent (same index and layout params), holding the
     * target and, above it, the returned StateView. Other views in a RelativeLayout or ConstraintLayout
     * must therefore not be anchored to the target's id.
     */
    public static StateView inject(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalStateException("StateView.inject needs a target that has a parent");
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout wrapper = new FrameLayout(target.getContext());
        wrapper.addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        StateView stateView = new StateView(target.getContext(), target);
        wrapper.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(wrapper, index, params);
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void setEmptyResource(int layoutRes) {
        this.emptyResource = layoutRes;
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
    }

    public void showContent() {
        setVisibility(GONE);
        target.setVisibility(VISIBLE);
    }

    public View showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return show(loadingView);
    }

    public View showRetry() {
        if (retryView == null) {
            retryView = messageView("加载失败，点击重试");
            retryView.setOnClickListener(v -> {
                if (onRetryClickListener != null) {
                    showLoading();
                    onRetryClickListener.onRetryClick();
                }
            });
            addView(retryView);
        }
        return show(retryView);
    }

    public View showEmpty() {
        if (emptyView == null) {
            emptyView = emptyResource != 0
                    ? LayoutInflater.from(getContext()).inflate(emptyResource, this, false)
                    : messageView("暂无数据");
            addView(emptyView);
        }
        return show(emptyView);
    }

    private TextView messageView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private View show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
        target.setVisibility(INVISIBLE);
        setVisibility(VISIBLE);
        return view;
    }
}
