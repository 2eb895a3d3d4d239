/*
 * Handles taps on the SlideSwitch track, selecting the item under the finger's down point once the
 * finger lifts, while the parent is kept from intercepting.
 */
package com.syrelio.driver.widget.slide;

import android.view.MotionEvent;
import android.view.View;

public class SlideLayoutListener implements View.OnTouchListener {
    SlideSwitch slideSwitch;

    float downX;

    public SlideLayoutListener(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                slideSwitch.container.getParent().requestDisallowInterceptTouchEvent(true);
                // Container-relative X; selectAt divides it by the item width, so 250 with
                // 100-pixel items picks item 2.
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                slideSwitch.container.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                slideSwitch.container.getParent().requestDisallowInterceptTouchEvent(false);
                slideSwitch.selectAt((int) downX);
                break;
        }
        // Returning true keeps the later move and up events coming to this listener.
        return true;
    }
}
