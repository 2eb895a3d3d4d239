/*
 * Draws a vertical picker of rows from an ArrayWheelAdapter, with currentItem in the middle row,
 * and moves that index by drag, tap or setCurrentItem. Every change goes through setCurrentItem,
 * which wraps the index on a cyclic wheel and clamps it otherwise. It calls the listeners only
 * when the index really changes. Row height is the view height divided by visibleItems and is
 * shared by drawing and touch handling.
 */
package com.cynemex.view.wheel.hh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cynemex.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker that shows visibleItems rows with the current item in the middle. Dragging
 * moves one item per row height and tapping a row makes it current. Every change of the current
 * item, also by setCurrentItem, is reported to the changing listeners.
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * Notified through a copy, so a listener may add another during a callback without breaking
     * the loop.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Y where the current drag step began. Each step moves it by whole rows, so the leftover
     * distance carries into the next move.
     */
    private float downY;
    /**
     * Set on the first step of a gesture so that its release is not also taken as a tap.
     */
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A shorter list keeps the current index inside it.
        int count = getItemsCount();
        if (currentItem >= count) {
            // E.g. index 7 with a new list of 4 items becomes 3, and an empty list gives 0.
            // Listeners are not told of this change.
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out of range, a cyclic wheel wraps round and any other stops at its first or last item.
     * Without items the call is ignored.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Double modulo keeps the result non-negative: -1 with 5 items gives ((-1 % 5) + 5) %
            // 5 = 4.
            index = ((index % count) + count) % count;
        } else {
            // E.g. 7 with 5 items becomes 4, and -2 becomes 0.
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getRowHeight() {
        // Zero before layout, which onTouchEvent checks before dividing by it.
        return getHeight() / (float) visibleItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Each row asks for twice the font's ascent-to-descent height. resolveSize uses an exact
        // parent height as given and caps at an at-most limit.
        int rowHeight = (int) ((metrics.descent - metrics.ascent) * 2);
        int height = resolveSize(rowHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float rowHeight = getRowHeight();
        // With 5 visible rows the middle is row 2, so row r shows item currentItem + r - 2.
        int middle = visibleItems / 2;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent places the baseline
        // where the text is centred in its row.
        float baselineOffset = rowHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int row = 0; row < visibleItems && count > 0; row++) {
            int index = currentItem + row - middle;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // On a non-cyclic wheel, rows before the first item or past the last stay blank.
                continue;
            }
            textPaint.setColor(row == middle ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(adapter.getItemText(index).toString(), centerX, row * rowHeight + baselineOffset, textPaint);
        }
        // Lines above and below the current item.
        canvas.drawLine(0, middle * rowHeight, getWidth(), middle * rowHeight, linePaint);
        canvas.drawLine(0, (middle + 1) * rowHeight, getWidth(), (middle + 1) * rowHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getRowHeight();
        if (rowHeight <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = false;
                // Keeps a scrolling parent from intercepting the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up by one row height moves to the next item.
                int steps = (int) ((downY - event.getY()) / rowHeight);
                if (steps != 0) {
                    dragged = true;
                    downY -= steps * rowHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // E.g. row height 60 and 5 rows: a tap at y 250 is row 4, two below the
                    // middle, so the index moves forward by 2. A tap on the middle row changes
                    // nothing.
                    int row = (int) (event.getY() / rowHeight);
                    setCurrentItem(currentItem + row - visibleItems / 2);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
