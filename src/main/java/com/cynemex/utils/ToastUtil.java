/*
 * Lazily created singleton whose show methods build a short Toast from BaseApplication's stored
 * context, so they depend on BaseApplication.onCreate having run first.
 */
package com.cynemex.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.cynemex.base.BaseApplication;

/**
 * Shows short toasts with the application context, so callers need no Context.
 */
public class ToastUtil {

    private static ToastUtil instance;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        // The instance is checked and created without locking; a race only produces an extra
        // instance, which holds no state.
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void show(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void show(@StringRes int message) {
        show(BaseApplication.getContext().getString(message));
    }
}
