/*
 * Looks up the four views of the details layout by id, assigns them to the fragment's fields, and
 * clears them again in unbind.
 */
package com.syrelio.driver.module.main.mine.message.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class MessageDetailsFragment_ViewBinding<T extends MessageDetailsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MessageDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvContent'", ScrollView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    /**
     * Unbinding twice throws, because target is cleared after the first call. Nulling the fields
     * drops the fragment's references to the views.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mHeadView = null;
        target.mSvContent = null;
        target.mTvContent = null;
        target.mWebView = null;

        this.target = null;
    }
}
