package com.syrelio.driver.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Ongoing trip and price check: a stage is confirmed only by sliding the thumb all the way. */
@RunWith(RobolectricTestRunner.class)
public class SlideViewTest {

    private int slides;

    /**
     * One whole drag per call: down at x 40, then move and release at toX.
     */
    private void slide(SlideView view, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void listenerFiresOnlyAtTheEndOfAFullSlide() {
        SlideView view = new SlideView(RuntimeEnvironment.getApplication());
        view.setOnSlideListener(() -> slides++);
        // Measure and layout give the view its 600-pixel width, which sets where a full slide
        // ends.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 100);

        // 400 of 600 pixels does not reach the end, so the release confirms nothing.
        slide(view, 400);
        assertEquals(0, slides);

        // The thumb slides back by itself, then a full slide confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 1000 lies past the right edge, so the thumb reaches the end.
        slide(view, 1000);
        assertEquals(1, slides);

        // Confirmed: no second confirmation until the screen resets the view.
        slide(view, 1000);
        assertEquals(1, slides);
    }
}
