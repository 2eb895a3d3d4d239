/*
 * Drags the slide button of a SlideSwitch: moves follow the finger, and release snaps the button
 * to the nearest item. While the gesture lasts, the switch's parent is told not to intercept
 * touches, so a scrolling container can't take over the drag.
 */
package com.syrelio.driver.widget.slide;

import android.view.MotionEvent;
import android.view.View;

public class SlideBtnListener implements View.OnTouchListener {
    SlideSwitch slideSwitch;

    float downX;

    public SlideBtnListener(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                slideSwitch.container.getParent().requestDisallowInterceptTouchEvent(true);
                slideSwitch.slideButton.setSelected(true);
                // Raw screen X is used because the button itself moves under the finger, which
                // would skew view-relative coordinates.
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                slideSwitch.container.getParent().requestDisallowInterceptTouchEvent(true);
                slideSwitch.slideButton.setSelected(true);
                int deltX = (int) (event.getRawX() - downX);
                slideSwitch.moveBy(deltX);
                break;
            case MotionEvent.ACTION_UP:
                slideSwitch.container.getParent().requestDisallowInterceptTouchEvent(false);
                slideSwitch.slideButton.setSelected(false);
                // The delta is measured from the down point, not the last move, because moveBy and
                // set both offset from the stored position.
                deltX = (int) (event.getRawX() - downX);
                slideSwitch.set(deltX);
                break;
        }
        return true;
    }
}
