package com.cynemex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;

/**
 * Opens the dialer with a number. The context may be the application context, so the intent gets
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    public static void call(Context context, String number) {
        // ACTION_DIAL only fills in the dialer and places no call, so no CALL_PHONE permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no app can dial.
        context.startActivity(intent);
    }

    public static void call(Context context, @StringRes int number) {
        call(context, context.getString(number));
    }

    public static void callPhone(Context context, @StringRes int number) {
        call(context, number);
    }
}
