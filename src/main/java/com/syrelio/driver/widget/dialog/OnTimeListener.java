/*
 * Callbacks for the time dialog: cancel, or the year, the date label and the hour.
 */
package com.syrelio.driver.widget.dialog;

public interface OnTimeListener {
    void onCancel();

    void onTimeSelected(String year, String date, String hour);
}
