/*
 * Draws five rounded bars that pulse in height as a loading indicator. startLoading shows the view
 * and starts one endless animator per bar. Each animation frame writes that bar's scale into
 * scales and requests a redraw, and onDraw sizes the bars from scales. stopLoading detaches the
 * update listeners, cancels the animators and hides the view.
 */
package com.cynemex.view.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class LinearLoading extends View {
    /**
     * Per-bar start delays in ms, which stagger the bars into a wave.
     */
    private int[] delays = { 100, 200, 300, 400, 500 };
    private float[] scales = { 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };
    private static final float INITIAL_SCALE = 1.0f;
    private ArrayList<ValueAnimator> animators = new ArrayList<>();
    private Paint paint;

    public LinearLoading(Context context) {
        this(context, null);
    }

    public LinearLoading(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#6B7886"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void startLoading() {
        // Only a hidden view starts animators, so repeated calls don't stack a second set.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                final int index = i;
                // Each cycle takes 1000 ms, going from full height down to 40% and back.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(INITIAL_SCALE, 0.4f, INITIAL_SCALE);
                valueAnimator.setDuration(1000);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setStartDelay(delays[i]);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scales[index] = (float) animation.getAnimatedValue();
                        postInvalidate();
                    }
                });
                valueAnimator.start();
                animators.add(valueAnimator);
            }
        }

    }

    public void stopLoading() {
        for (ValueAnimator valueAnimator : animators) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division splits the width into 11 slots, and bar i fills slot 2i+1. For example,
        // a width of 220 gives slots of 20, so bar 0 spans x 20–40 and bar 4 spans x 180–200.
        float width = getWidth() / 11;
        float halfHeight = getHeight() / 2;
        for (int i = 0; i < 5; i++) {
            float centerX = (i * 2 + 2) * width;
            canvas.save();
            canvas.translate(centerX - width / 2, halfHeight);
            canvas.scale(1.0f, scales[i]);
            // The unscaled bar is 80% of the view height, centered vertically. At height 100 a bar
            // is 80 px at scale 1.0 and 32 px at 0.4.
            RectF rectF = new RectF(-width / 2, -getHeight() / 2.5f, width / 2, getHeight() / 2.5f);
            canvas.drawRoundRect(rectF, 5, 5, paint);
            canvas.restore();
        }
    }
}
