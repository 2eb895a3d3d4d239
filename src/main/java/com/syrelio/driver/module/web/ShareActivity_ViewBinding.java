/*
 * Binds the header view of a ShareActivity to its mHeadView field and clears it on unbind. Because
 * the target is nulled, a second unbind throws IllegalStateException.
 */
package com.syrelio.driver.module.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the source has no head_view, or if it is not a HeadView.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field drops the activity's reference to the view once bindings are cleared.
    target.mHeadView = null;

    this.target = null;
  }
}
