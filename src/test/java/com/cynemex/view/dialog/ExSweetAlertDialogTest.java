package com.cynemex.view.dialog;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.cynemex.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Order and launch dialogs: the listener given to setConfirmClickListener runs on the confirm
 * button, both for a custom layout (as ConfirmDialog binds its own button) and the built-in one.
 */
@RunWith(RobolectricTestRunner.class)
public class ExSweetAlertDialogTest {

    /** Built as ConfirmDialog is: a custom layout whose own button is the confirm button. */
    static class CustomDialog extends ExSweetAlertDialog {
        CustomDialog(Context context) {
            super(context, android.R.layout.simple_list_item_2);
            setViewText(android.R.id.text1, "title");
        }

        @Override
        public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener callback) {
            setButtonListener(android.R.id.text2, callback);
            return this;
        }
    }

    private ExSweetAlertDialog clicked;

    @Test
    public void confirmButtonRunsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ExSweetAlertDialog custom = new CustomDialog(activity).setConfirmClickListener(d -> clicked = d);
        custom.show();
        shadowOf(Looper.getMainLooper()).idle();
        custom.findViewById(android.R.id.text2).performClick();
        assertSame(custom, clicked);

        ExSweetAlertDialog standard = new ExSweetAlertDialog(activity, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                .setContentText("content").setConfirmClickListener(d -> clicked = d);
        standard.show();
        shadowOf(Looper.getMainLooper()).idle();
        standard.findViewById(R.id.confirm_button).performClick();
        assertSame(standard, clicked);
    }
}
