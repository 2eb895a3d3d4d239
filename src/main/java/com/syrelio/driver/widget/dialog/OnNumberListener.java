/*
 * Callbacks for the seat dialog: cancel, or the chosen number 1 to 6.
 */
package com.syrelio.driver.widget.dialog;

public interface OnNumberListener {
    void onCancel();

    void onNumberSelected(int number);
}
