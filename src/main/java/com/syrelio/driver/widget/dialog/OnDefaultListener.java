/*
 * Callbacks for the cancel and confirm buttons of createDefaultDialog.
 */
package com.syrelio.driver.widget.dialog;

public interface OnDefaultListener {
    void onCancel();

    void onConfirm();
}
