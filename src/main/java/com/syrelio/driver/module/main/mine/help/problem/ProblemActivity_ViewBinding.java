/*
 * Connects ProblemActivity's head_view and web_view fields to views found by id in a source view,
 * and unbind() clears them again. The constructor is marked for the UI thread. unbind() works only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.syrelio.driver.module.main.mine.help.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class ProblemActivity_ViewBinding<T extends ProblemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", HeadView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head_view = null;
    target.web_view = null;

    // Clearing target marks the binding as spent for the check above.
    this.target = null;
  }
}
