// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: a pull-to-refresh container
// for one content child with a text header and footer built in code. Pulling down at the top refreshes;
// pulling up at the bottom, or scrolling the content to its end, loads more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0, STATE_REFRESHING = 1, STATE_LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private View content;
    private int state = STATE_NONE;
    private int offset;
    private ValueAnimator animator;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private int dragDirection; // 1 = pulling down (refresh), -1 = pulling up (load more), 0 = not dragging

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
        if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Only super receives attrs, so the library's srl* XML attributes (srlEnableLoadMore, for one)
     * have no effect in this stub, unlike SmartRefreshLayout, which reads them when it is built.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer here are fixed text views built in code, and this stub has no way
        // to swap them, unlike the library, whose setRefreshHeader and setRefreshFooter accept
        // other header and footer views.
        header = barView("下拉刷新");
        footer = barView("上拉加载更多");
        addView(header);
        addView(footer);
    }

    private TextView barView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** The content is the first child that is not the header or footer (the one child from XML). */
    private void findContent() {
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                break;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    /** Closes the header after delayed ms; does nothing unless a refresh is running. */
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state == STATE_REFRESHING) {
                state = STATE_NONE;
                header.setText(success ? "刷新完成" : "刷新失败");
                animateOffsetTo(0);
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            if (!noMoreData) {
                footer.setText(success ? "上拉加载更多" : "加载失败");
            }
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    private void startRefresh() {
        if (refreshListener == null) {
            return;
        }
        state = STATE_REFRESHING;
        header.setText("正在刷新...");
        animateOffsetTo(barHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (state != STATE_NONE || !enableLoadMore || noMoreData || loadMoreListener == null) {
            return;
        }
        state = STATE_LOADING;
        footer.setText("正在加载...");
        animateOffsetTo(-barHeight);
        loadMoreListener.onLoadMore(this);
    }

    /**
     * Drags are found only by intercepting touch events, so a nested-scrolling child such as a
     * RecyclerView gets no nested-scroll handling here, unlike the library's layout, which
     * implements NestedScrollingParent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state != STATE_NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectDrag(ev);
        }
        return dragDirection != 0;
    }

    private void detectDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            dragDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || state != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    detectDrag(ev);
                }
                int pulled = (int) ((ev.getY() - downY) / 2);
                if (dragDirection > 0) {
                    setOffset(Math.max(0, Math.min(pulled, barHeight * 2)));
                    header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
                } else if (dragDirection < 0) {
                    setOffset(Math.min(0, Math.max(pulled, -barHeight * 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && dragDirection > 0 && offset >= barHeight) {
                    startRefresh();
                } else if (released && dragDirection < 0 && offset <= -barHeight) {
                    startLoadMore();
                }
                dragDirection = 0;
                if (state == STATE_NONE && offset != 0) {
                    animateOffsetTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(int value) {
        offset = value;
        header.setTranslationY(value);
        footer.setTranslationY(value);
        if (content != null) {
            content.setTranslationY(value);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContent();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int bar = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.measure(width, bar);
        footer.measure(width, bar);
        if (content != null) {
            content.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        header.layout(0, -barHeight, width, 0);
        footer.layout(0, height, width, height + barHeight);
        if (content != null) {
            content.layout(0, 0, width, height);
        }
    }
}
