/*
 * A single-button confirmation dialog on the dialog_confirm layout, built entirely in the
 * constructor. It cannot be closed by back, by an outside touch or by cancel, and it is 80% of the
 * screen width wide. The content line is hidden when content is empty. The layout's button text
 * stays unless confirmBtnText is non-empty. setConfirmClickListener binds the callback to the
 * layout's confirm button by its id.
 */
package com.syrelio.driver.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cynemex.utils.DisplayUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;

public class ConfirmDialog extends ExSweetAlertDialog {
    public ConfirmDialog(Context context, String title, String content, String confirmBtnText) {
        super(context, R.layout.dialog_confirm);
        setCancelable(false);
        setCancelOnBack(false);
        setCanceledOnTouchOutside(false);
        setTouchOutsideCancel(false);

        setViewText(R.id.dialog_title, title);
        setWidth((int)(DisplayUtil.getScreenWidth(context) * 0.8));

        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            setViewText(R.id.dialog_content, content);
        }else {
            setViewText(R.id.dialog_content, " ");
        }

        if (!TextUtils.isEmpty(confirmBtnText)) {
            setViewText(R.id.dialog_confirm_button, confirmBtnText);
        }
    }


    @Override
    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener callback) {
        setButtonListener(R.id.dialog_confirm_button, callback);
        return this;
    }
}
