/*
 * ImageView that shows a font icon and, while selected, a second icon or colour. One
 * StateListDrawable holds both IconicsDrawables, so setSelected switches them without more code.
 * Without plusIcon nothing is replaced, and the src set in XML shows as in a plain ImageView.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mikepenz.iconics.IconicsDrawable;
import com.syrelio.driver.R;

/**
 * 继承 ImageView，显示字体图标；选中（setSelected）时可换成另一个图标或颜色。
 * Without an icon name it shows its src like a plain ImageView.
 */
public class ImageViewPlus extends ImageView {

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIcon(context, attrs, 0);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIcon(context, attrs, defStyleAttr);
    }

    private void applyIcon(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewPlus, defStyle, 0);
        String icon = a.getString(R.styleable.ImageViewPlus_plusIcon);
        String selectedIcon = a.getString(R.styleable.ImageViewPlus_plusIconSelected);
        int color = a.getColor(R.styleable.ImageViewPlus_plusIconColor, 0);
        // The selected colour defaults to the normal colour, so setting only plusIconColor gives
        // both states the same tint.
        int selectedColor = a.getColor(R.styleable.ImageViewPlus_plusIconColorSelected, color);
        int size = a.getDimensionPixelSize(R.styleable.ImageViewPlus_plusIconSize, -1);
        // All values are already copied into locals, so the array can be recycled before they are
        // used.
        a.recycle();
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        StateListDrawable states = new StateListDrawable();
        // The selected entry must come first: StateListDrawable picks the first matching entry,
        // and the empty state set matches every state, so in reverse order the selected icon would
        // never show. Without plusIconSelected the normal icon is reused and only the colour
        // changes.
        states.addState(new int[]{android.R.attr.state_selected},
                createIcon(context, TextUtils.isEmpty(selectedIcon) ? icon : selectedIcon, selectedColor, size));
        states.addState(new int[]{}, createIcon(context, icon, color, size));
        setImageDrawable(states);
    }

    /**
     * A colour of 0 and a size of -1 keep the library's defaults.
     */
    private Drawable createIcon(Context context, String icon, int color, int size) {
        IconicsDrawable d = new IconicsDrawable(context, icon);
        if (color != 0) {
            d.color(color);
        }
        if (size != -1) {
            d.sizePx(size);
        }
        return d;
    }
}
