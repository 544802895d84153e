package com.fenmetor.discoverfocusnews.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The stars of the found tab: one round label per amount, spread over the view, each bobbing up and
 * down. A tap takes the star away and reports its index in the list last given to setList, with its
 * amount.
 */
public class FloatView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int index, double number);
    }

    private static final int COLUMNS = 3;
    /** How far a star bobs up and down, in dp. */
    private static final int BOB = 6;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private OnItemClickListener listener;
    private int count;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows one star per amount (Doubles), in place of the stars shown before. */
    public void setList(List<Double> list) {
        stopBobbing();
        animators.clear();
        removeAllViews();
        count = list.size();
        int size = dp(56);
        for (int i = 0; i < count; i++) {
            int index = i;
            double number = list.get(i);
            TextView star = new TextView(getContext());
            star.setTag(index);
            star.setGravity(Gravity.CENTER);
            star.setTextColor(Color.parseColor("#7A4A00"));
            star.setTextSize(13);
            star.setText((number == Math.floor(number) ? String.valueOf((long) number) : String.valueOf(number)) + "\n积分");
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setColor(Color.parseColor("#FFD54F"));
            star.setBackground(round);
            ObjectAnimator bob = ObjectAnimator.ofFloat(star, "translationY", -dp(BOB), dp(BOB));
            bob.setDuration(1400 + 300 * (i % 3));
            bob.setRepeatCount(ValueAnimator.INFINITE);
            bob.setRepeatMode(ValueAnimator.REVERSE);
            animators.add(bob);
            star.setOnClickListener(v -> {
                bob.cancel();
                animators.remove(bob);
                removeView(v);
                if (listener != null) {
                    listener.onItemClick(index, number);
                }
            });
            addView(star, new LayoutParams(size, size));
        }
        if (isAttachedToWindow()) {
            startBobbing();
        }
    }

    /**
     * Each star gets a cell of a grid by its index and a fixed random offset inside that cell. The
     * grid lies inside the padding, less the bobbing above and below, so a star stays whole.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int rows = Math.max(1, (count + COLUMNS - 1) / COLUMNS);
        int innerLeft = getPaddingLeft(), innerTop = getPaddingTop() + dp(BOB);
        int innerRight = right - left - getPaddingRight(), innerBottom = bottom - top - getPaddingBottom() - dp(BOB);
        int cellWidth = (innerRight - innerLeft) / COLUMNS;
        int cellHeight = (innerBottom - innerTop) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            int index = (Integer) star.getTag();
            Random random = new Random(index);
            int w = star.getMeasuredWidth(), h = star.getMeasuredHeight();
            int x = innerLeft + (index % COLUMNS) * cellWidth + (int) (Math.max(0, cellWidth - w) * random.nextFloat());
            int y = innerTop + (index / COLUMNS) * cellHeight + (int) (Math.max(0, cellHeight - h) * random.nextFloat());
            x = Math.min(x, innerRight - w);
            y = Math.min(y, innerBottom - h);
            star.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBobbing();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBobbing();
        super.onDetachedFromWindow();
    }

    private void startBobbing() {
        for (ObjectAnimator bob : animators) {
            if (!bob.isStarted()) {
                bob.start();
            }
        }
    }

    private void stopBobbing() {
        for (ObjectAnimator bob : animators) {
            bob.cancel();
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
