/*
 * Declares the view side: a loading toggle, toasts from text or a string resource, an activity
 * check and its Context.
 */
package com.syrelio.driver.common.i;

import android.content.Context;
import android.support.annotation.StringRes;

public interface IBaseView<T> {

    void setLoading(boolean isLoading);

    void showToast(String msg);

    void showToast(@StringRes int msg);

    /**
     * 隐藏加载数据
     */
    void hideLoading();

    boolean isActive();

    Context getContext();
}
