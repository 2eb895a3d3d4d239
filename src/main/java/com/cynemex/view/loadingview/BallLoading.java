/*
 * Draws three circles in equal horizontal slots and sizes them from a phase value that a repeating
 * animator moves from 0 to 3 every 900 ms, redrawing on each update. setLoading(true) shows the
 * view and starts the animator, and setLoading(false) cancels it and hides the view. Detaching
 * from the window also cancels it, so no updates run without a window.
 */
package com.cynemex.view.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three balls that grow and shrink one after the other while loading; hidden when not loading.
 */
public class BallLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 3f);
    private float phase;

    public BallLoading(Context context) {
        this(context, null);
    }

    public BallLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#27B5FD"));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setLoading(boolean loading) {
        if (loading) {
            setVisibility(VISIBLE);
            // Starting only when not started keeps repeated setLoading(true) calls from resetting
            // a running cycle.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three slots across the width; the ball whose turn it is (phase i..i+1) is the largest.
        float slot = getWidth() / 3f;
        // The largest ball is 80% of half the smaller of slot width and height, so it fits its
        // slot with a margin.
        float maxRadius = Math.min(slot, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < 3; i++) {
            // The ball nearest the phase is largest. E.g. phase 1.7: ball 1 is 0.2 away, scale 1 -
            // 0.2 / 1.5 ≈ 0.87; ball 0 is 1.2 away, scale 0.2, raised to the floor of 0.4.
            float distance = Math.abs(phase - i - 0.5f);
            float scale = Math.max(0.4f, 1f - distance / 1.5f);
            canvas.drawCircle(slot * i + slot / 2, getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
