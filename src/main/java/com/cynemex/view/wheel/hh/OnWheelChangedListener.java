package com.cynemex.view.wheel.hh;

/**
 * WheelView calls it only when the index really changes, so oldValue and newValue differ.
 */
public interface OnWheelChangedListener {
    /**
     * Called when the current item of wheel changes from oldValue to newValue.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
