/*
 * Draws a full stroked circle painted with a sweep gradient and rotates the canvas by an angle
 * that a linear, endlessly repeating animator moves from 0 to 360 each second. The animator starts
 * when the view is attached and is cancelled when it is detached. onDraw builds the gradient
 * shader only when none is set, and setColors clears it, so new colours show on the next frame.
 */
package com.cynemex.view.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that turns while attached, coloured from startColor round to endColor.
 */
public class RingLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private int startColor = Color.parseColor("#27B5FD");
    private int endColor = Color.TRANSPARENT;
    /**
     * Current rotation in degrees, 0 to 360, written by the animator listener and read in onDraw.
     */
    private float angle;

    public RingLoading(Context context) {
        this(context, null);
    }

    public RingLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // The gradient is made again for the new colours on the next draw.
        paint.setShader(null);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the smaller side and the oval is inset by a full stroke. E.g. a
        // 100 by 100 view gives stroke 10 and bounds 10..90, so the half of the stroke outside the
        // oval stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        if (paint.getShader() == null) {
            // The sweep runs from endColor at 0 degrees round to startColor at 360, so the head
            // of the turning ring has the start colour.
            paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, endColor, startColor));
        }
        // Saving and restoring limits the rotation to this arc. Turning about the centre makes the
        // fixed gradient appear to spin.
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawArc(bounds, 0, 360, false, paint);
        canvas.restore();
    }
}
