package com.cynemex.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for library helpers that are called without one (ToastUtil).
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this runs, so helpers that use getContext must not be called earlier.
        context = getApplicationContext();
    }
}
