/*
 * EditText that places font icons as compound drawables, read from the AllDerectionIcon attributes
 * in the two XML constructors; the code-only constructor adds none. Each side given an icon name
 * gets an IconicsDrawable with the matching colour and size. Sides without an icon name keep
 * whatever drawable the base constructor already set.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mikepenz.iconics.IconicsDrawable;
import com.syrelio.driver.R;

/**
 * 继承 EditText，和 TextViewPlus 一样支持四个方向的 icon（同一组属性 AllDerectionIcon）
 */
public class EditTextPlus extends EditText {

    public EditTextPlus(Context context) {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDrawables(context, attrs, 0);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDrawables(context, attrs, defStyleAttr);
    }

    private void applyDrawables(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is passed on so that a style can also supply the icon attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AllDerectionIcon, defStyle, 0);
        Drawable[] drawables = getCompoundDrawables();
        // AllDerectionIcon holds the sizes at 0-3, the icon names at 4-7 and the colours at 8-11,
        // each in the order left, right, top, bottom; compound drawables go left, top, right,
        // bottom.
        int[] sides = {0, 2, 1, 3};
        for (int i = 0; i < 4; i++) {
            // sides turns attribute order into compound order, e.g. i = 1 (right) lands in slot 2.
            int side = sides[i];
            String icon = a.getString(4 + i);
            if (!TextUtils.isEmpty(icon)) {
                IconicsDrawable d = new IconicsDrawable(context, icon);
                // A colour of 0, the default when unset, keeps the library's colour, so a fully
                // transparent colour also counts as unset.
                int color = a.getColor(8 + i, 0);
                if (color != 0) {
                    d.color(color);
                }
                // -1 means no size attribute, which leaves the library's default size.
                int size = a.getDimensionPixelSize(i, -1);
                if (size != -1) {
                    d.sizePx(size);
                }
                drawables[side] = d;
            }
        }
        a.recycle();
        // All four slots are written back, so the sides the loop skipped keep the drawables read
        // before it.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
