/*
 * A two-button dialog on the dialog_two_selector layout. It has a title, an optional content line,
 * and cancel and confirm buttons whose text and listeners are bound by view id. The constructor
 * turns off cancelling and sizes the window from the screen width, while the overridden setters
 * change the buttons after construction. The short constructor keeps the layout's own button
 * labels.
 */
package com.syrelio.driver.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cynemex.utils.DisplayUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;

public class TwoSelectorDialog extends ExSweetAlertDialog {
    public TwoSelectorDialog(Context context, String title, String content) {
        // Null button texts count as empty, so the layout's button labels stay.
        this(context, title, content, null, null);
    }
    public TwoSelectorDialog(Context context, String title, String content, String cancelBtnText, String confirmBtnText) {
        super(context, R.layout.dialog_two_selector);
        setCancelable(false);

        setViewText(R.id.dialog_title, title);
        // The dialog is sized at 80% and 45% of the value from DisplayUtil.getScreenWidth.
        setWidth((int)(DisplayUtil.getScreenWidth(context) * 0.8));
        setHeight((int)(DisplayUtil.getScreenWidth(context) * 0.45));

        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // Empty content hides the content view and leaves its text unset.
        if (!TextUtils.isEmpty(content)) {
            setViewText(R.id.dialog_content, content);
        }

        if (!TextUtils.isEmpty(cancelBtnText)) {
            setViewText(R.id.dialog_cancel_button, cancelBtnText);
        }

        if (!TextUtils.isEmpty(confirmBtnText)) {
            setViewText(R.id.dialog_confirm_button, confirmBtnText);
        }
    }

    @Override
    public ExSweetAlertDialog setCancelClickListener(OnSweetClickListener callback) {
        setButtonListener(R.id.dialog_cancel_button, callback);
        return this;
    }

    @Override
    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener callback) {
        setButtonListener(R.id.dialog_confirm_button, callback);
        return this;
    }

    @Override
    public ExSweetAlertDialog setCancelText(String cancelBtnText) {
        setViewText(R.id.dialog_cancel_button, cancelBtnText);
        return this;
    }

    @Override
    public ExSweetAlertDialog setConfirmText(String confirmBtnText) {
        setViewText(R.id.dialog_confirm_button, confirmBtnText);
        return this;
    }
}
