package com.cynemex.base;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cynemex.utils.ToastUtil;

/**
 * Base of the app's fragments. The loading dialog is the host LibBaseActivity's, so a screen shows
 * one dialog at most.
 */
public class LibBaseFragment extends Fragment {

    /** The fragment's view, set by the subclass in onCreateView. */
    protected View rootView;

    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    public void showToast(String msg) {
        ToastUtil.getInstance().show(msg);
    }

    public void showToast(@StringRes int msg) {
        ToastUtil.getInstance().show(msg);
    }

    public void showViews(View... views) {
        for (View view : views) {
            // Every view passed must be non-null.
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the host activity's loading dialog while isLoading is true.
     */
    public void setLoading(boolean isLoading) {
        // Does nothing when the fragment is detached or its host is not a LibBaseActivity.
        if (getActivity() instanceof LibBaseActivity) {
            ((LibBaseActivity) getActivity()).setLoading(isLoading);
        }
    }

    public void hideLoading() {
        setLoading(false);
    }
}
