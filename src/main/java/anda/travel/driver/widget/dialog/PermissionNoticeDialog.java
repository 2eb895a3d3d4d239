/*
 * Non-cancelable permission notice sized to 80% of screen width, whose title embeds the app name
 * and whose confirm button closes the dialog, then calls the listener.
 */
package anda.travel.driver.widget.dialog;

import com.cynemex.utils.DisplayUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;

import android.content.Context;
import android.widget.TextView;

public class PermissionNoticeDialog extends ExSweetAlertDialog {

    public PermissionNoticeDialog(Context context, final ClickListener listener) {
        super(context, R.layout.dialog_permission);
        double dialogW = DisplayUtil.getScreenWidth(context) * 0.8;
        setWidth((int) dialogW);
        setCancelable(false);

        ((TextView) findViewById(R.id.dialog_title)).setText(String.format("开启%s完整体验", context.getString(R.string.app_name)));

        // The listener is called without a null check, so it must be non-null; dismiss runs before
        // the callback.
        findViewById(R.id.dialog_confirm_button).setOnClickListener((view -> {
            dismiss();
            listener.onClick();
        }));
    }

    public interface ClickListener {
        void onClick();
    }
}
