/*
 * Round image view: onSizeChanged rebuilds a circle path for the padded content box, and onDraw
 * clips the canvas to it around the normal ImageView drawing. The background is drawn before
 * onDraw, so it is not clipped.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按 ImageView 的 scaleType 绘制后裁成控件内最大的圆。
 * Clipping the drawing instead of reshaping the bitmap keeps any drawable working, including
 * Glide's cross-fade.
 */
public class CircleImageView extends ImageView {

    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // reset first, so a resize replaces the old circle instead of adding a second one.
        circle.reset();
        // Centred in the content box with a radius of half its shorter side, e.g. 100x80 with 10px
        // padding all round gives centre (50, 40) and radius 30.
        circle.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                Math.min(contentWidth, contentHeight) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restoreToCount keep the clip from affecting whatever else draws on this canvas
        // after the image.
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
