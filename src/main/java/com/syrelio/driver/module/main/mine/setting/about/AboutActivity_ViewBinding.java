/*
 * Connects AboutActivity's web_view field to the view with id web_view under a given root, and
 * clears it on unbind. Unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView, and names the field in the
    // message.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web_view = null;

    this.target = null;
  }
}
