/*
 * Adds icon-font drawables to any of a TextView's four sides from XML attributes. The two- and
 * three-argument constructors call applyDrawables, which reads an icon name, color and size for
 * each side and builds each icon through createIcon. The icons are then installed as compound
 * drawables. The one-argument constructor reads no attributes and sets no icons.
 */
package com.syrelio.driver.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mikepenz.iconics.IconicsDrawable;
import com.syrelio.driver.R;

/**
 * 继承 TextView，支持四个方向的 icon
 */
public class TextViewPlus extends TextView {

    int pressedState = android.R.attr.state_pressed;
    int selectedState = android.R.attr.state_selected;

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDrawables(context, attrs, 0);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDrawables(context, attrs, defStyleAttr);
    }

    /**
     * 创建一个 IconicsDrawable 对象
     *
     * @param context  context
     * @param icon     icon name
     * @param colorInt color, 0 keeps the default
     * @param sizeDp   size, -1 keeps the default
     * @return a configured IconicsDrawable
     */
    private Drawable createIcon(Context context, String icon, int colorInt, int sizeDp) {
        // Color 0 and size -1 are the no-value defaults passed by applyDrawables and leave the
        // IconicsDrawable's own color and size in place; the size is the pixel value from
        // getDimensionPixelSize.
        IconicsDrawable d = new IconicsDrawable(context, icon);

        if (colorInt != 0) {
            d.color(colorInt);
        }

        if (sizeDp != -1) {
            d.sizePx(sizeDp);
        }

        return d;
    }

    @SuppressLint("Recycle")
    private void applyDrawables(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by position: for left, top, right and bottom, the icon names sit at
        // 4, 6, 5 and 7, the colors at 8, 10, 9 and 11, and the sizes at 0, 2, 1 and 3.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AllDerectionIcon,
                defStyle, 0);

        if (a != null) {

            // Starts from the existing left, top, right and bottom drawables, so a side without an
            // icon attribute keeps the drawable it already had.
            Drawable[] oldDrawables = getCompoundDrawables();

            // 左侧图标
            String leftIcon = a.getString(4);

            // A missing or empty icon name skips that side.
            if (!TextUtils.isEmpty(leftIcon)) {
                Drawable leftDrawable = createIcon(context, leftIcon,
                        a.getColor(8, 0),
                        a.getDimensionPixelSize(0, -1));
                oldDrawables[0] = leftDrawable;
            }

            // 顶部图标
            String topIcon = a.getString(6);

            if (!TextUtils.isEmpty(topIcon)) {
                Drawable topDrawable = createIcon(context, topIcon,
                        a.getColor(10, 0),
                        a.getDimensionPixelSize(2, -1));
                oldDrawables[1] = topDrawable;

            }

            // 右侧图标
            String rightIcon = a.getString(5);

            if (!TextUtils.isEmpty(rightIcon)) {
                Drawable rightDrawable = createIcon(context, rightIcon,
                        a.getColor(9, 0),
                        a.getDimensionPixelSize(1, -1));
                oldDrawables[2] = rightDrawable;
            }

            // 底部图标
            String bottomIcon = a.getString(7);

            if (!TextUtils.isEmpty(bottomIcon)) {
                Drawable bottomDrawable = createIcon(context, bottomIcon,
                        a.getColor(11, 0),
                        a.getDimensionPixelSize(3, -1));
                oldDrawables[3] = bottomDrawable;
            }

            a.recycle();
            // Runs after recycle because every attribute value has already been read into locals.
            setCompoundDrawables(oldDrawables[0], oldDrawables[1], oldDrawables[2], oldDrawables[3]);
        }
    }
}
