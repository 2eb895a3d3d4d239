package com.cynemex.view.wheel.hh;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cynemex.view.wheel.adapter.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Seat number and city pickers: the wheel keeps the item the driver picks and reports the change. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
    }

    @Test
    public void tapAndDragChangeTheKeptIndex() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        parent.addView(wheel);
        wheel.setVisibleItems(3);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(RuntimeEnvironment.getApplication(), new Integer[]{1, 2, 3, 4, 5, 6}));
        List<String> changes = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(oldValue + ">" + newValue));
        wheel.setCurrentItem(3);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 100, 300);

        // Three rows of 100 px with item 3 in the middle: a tap on the bottom row picks item 4.
        touch(wheel, MotionEvent.ACTION_DOWN, 250);
        touch(wheel, MotionEvent.ACTION_UP, 250);
        assertEquals(4, wheel.getCurrentItem());

        // Dragging down by two rows goes back two items; past the first item it stops there.
        touch(wheel, MotionEvent.ACTION_DOWN, 50);
        touch(wheel, MotionEvent.ACTION_MOVE, 260);
        touch(wheel, MotionEvent.ACTION_UP, 260);
        assertEquals(2, wheel.getCurrentItem());
        wheel.setCurrentItem(-5);
        assertEquals(0, wheel.getCurrentItem());

        assertEquals("[0>3, 3>4, 4>2, 2>0]", changes.toString());
    }
}
