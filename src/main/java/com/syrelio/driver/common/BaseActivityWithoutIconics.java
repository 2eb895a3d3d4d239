/*
 * Base activity that locks each screen to portrait. On API 19 and up it makes the status bar
 * translucent, tints it with getThemeColor and pads the content frame below the bar. It also holds
 * a wake lock and an audio manager for subclasses. Both are created in onCreate, so
 * acquireWakeLock, releaseWakeLock, getVolume and getMaxVolume depend on onCreate having run
 * first.
 */
package com.syrelio.driver.common;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.view.ViewCompat;
import android.view.Window;
import android.view.WindowManager;

import com.cynemex.base.LibBaseActivity;
import com.syrelio.driver.R;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.widget.SystemBarTintManager;

public class BaseActivityWithoutIconics extends LibBaseActivity {
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private AudioManager audioManager;

    /**
     * Sets or clears only the translucent-status bit, leaving the other window flags as they were.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Subclasses can override this to change the status bar tint; onCreate reads it once.
     */
    public int getThemeColor() {
        return R.color.theme_color;
    }

    /**
     * Any exception is printed and swallowed, including the one thrown when onCreate has not yet
     * created the lock, so the caller carries on either way.
     */
    public void acquireWakeLock() {
        try {
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releasing a lock that is not held throws; that exception is caught here as well.
     */
    public void releaseWakeLock() {
        try {
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the system stream, not the music stream; getMaxVolume gives the top of the same
     * stream's range.
     */
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    /**
     * The status bar is translucent (onCreate), so the content frame takes the bar's height as its
     * top padding and hands the rest of the insets on, keeping each screen's content below the bar;
     * toasts and dialogs have windows of their own.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (content, insets) -> {
            content.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(getThemeColor());
        }
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen fully on, and ACQUIRE_CAUSES_WAKEUP turns the screen on
        // at acquire time; the app name serves as the lock's tag.
        wakeLock = powerManager.newWakeLock
                (PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getResources().getString(R.string.app_name));
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }
}
