package com.cynemex.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.cynemex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: toasts, a loading dialog, fragments, runtime permissions, and
 * hooks a screen overrides to set up its window.
 */
public class LibBaseActivity extends AppCompatActivity {

    /**
     * Only this code is handled in onRequestPermissionsResult; other codes go to super only.
     */
    private static final int REQUEST_PERMISSIONS = 0x100;

    private ProgressDialog loadingDialog;
    private Runnable onPermissionsGranted;
    private String permissionsRationale;

    /**
     * @return true to draw the screen without the status bar
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * @return true to open the window without a title bar
     */
    public boolean isTitleBarHidden() {
        return false;
    }

    /**
     * @return false to hide the action bar, where the theme has one
     */
    public boolean shouldShowToolbar() {
        return true;
    }

    /**
     * @return false to hide the title in the action bar, where the theme has one
     */
    public boolean shouldShowTitle() {
        return true;
    }

    /*
     * Hooks for features this class does not provide itself (swipe back, a login gate, an empty
     * view, a status bar colour). Screens override them; nothing here reads them.
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return isSwipeBackEnabled();
    }

    public boolean isLoginRequired() {
        return true;
    }

    public boolean shouldShowEmpty() {
        return true;
    }

    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set. Subclasses therefore
        // call setContentView only after super.onCreate.
        if (isTitleBarHidden()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // AppCompat sets up the action bar with the content view, so it is configured here, after
        // the subclass's onCreate.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!shouldShowToolbar()) {
                actionBar.hide();
            }
            actionBar.setDisplayShowTitleEnabled(shouldShowTitle());
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed leaks its window.
        setLoading(false);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public boolean isActive() {
        // Only checks isFinishing, so an activity being recreated (e.g. on rotation) still counts
        // as active.
        return !isFinishing();
    }

    public void addFragment(@IdRes int containerId, Fragment fragment) {
        // commit() runs later and throws if called after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    public void showToast(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    public void showToast(@StringRes int msg) {
        ToastUtil.getInstance().show(msg);
    }

    /**
     * Shows the loading dialog while isLoading is true.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            // One dialog per activity, created on first use and reused, so repeated calls never
            // stack dialogs.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        setLoading(false);
    }

    /**
     * @return whether the loading dialog is showing
     */
    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public boolean isLoadingShown() {
        return isLoading();
    }

    public boolean isLoadingVisible() {
        return isLoading();
    }

    public boolean isProgressShown() {
        return isLoading();
    }

    /**
     * Asks for the permissions not granted yet. When all are granted, onGranted runs; otherwise
     * onPermissionsDenied gets the refused ones.
     */
    public void requestPermissions(String[] permissions, Runnable onGranted, String rationale) {
        // Only the permissions not granted yet are requested; when all are granted, onGranted runs
        // at once and nothing is stored.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onGranted.run();
            return;
        }
        // Kept for the result callback. A later request overwrites them, so only the latest
        // request's callbacks run.
        onPermissionsGranted = onGranted;
        permissionsRationale = rationale;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, as when the request is interrupted, counts as denial with no
        // permissions.
        if (denied.isEmpty() && permissions.length > 0) {
            if (onPermissionsGranted != null) {
                onPermissionsGranted.run();
            }
        } else {
            onPermissionsDenied(denied.toArray(new String[0]));
        }
    }

    /**
     * Called with the permissions the user refused; shows the rationale given with the request.
     */
    protected void onPermissionsDenied(String[] permissions) {
        // Without a rationale, a denial shows nothing.
        if (permissionsRationale != null) {
            showToast(permissionsRationale);
        }
    }
}
