/*
 * Glide bitmap transformation that turns an image into a circle. It center-crops the source to a
 * square, takes a bitmap of that size from Glide's pool or allocates one, and paints a circle onto
 * it through a shader over the square image.
 */
package com.syrelio.driver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 自定义Glide圆形转换
 */
public class GlideCircleTransform extends BitmapTransformation {
    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the side of the result is the shorter side of the
        // source.
        return circleCrop(pool, toTransform);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets center the square. For example, a 300x200 source gives size 200, x = 50 and
        // y = 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool has no bitmap of this size and config to hand out here, so a new one is
        // allocated.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        // 构造图像渲染
        Paint paint = new Paint();
        // 使用图像渲染填充画笔
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);// 抗锯齿
        float r = size / 2f;
        // 将图像绘制成圆形(在(r,r)位置绘制一个圆形，半径为r，使用paint进行填充)
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name serves as the id Glide puts in its cache keys, so every instance counts
        // as the same transformation.
        return getClass().getName();//返回当前存在的类的类名
    }
}
