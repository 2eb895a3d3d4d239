/*
 * Connects the activity's ex_refresh_view field to the view with that id inside a given root view,
 * and nulls the field again on unbind.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.refreshview.ExRefreshView;
import com.syrelio.driver.R;

@SuppressWarnings("ALL")
public class WithdrawaleRecordActivity_ViewBinding<T extends WithdrawaleRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawaleRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or is not an ExRefreshView; the quoted
    // field name is used in that error message.
    target.ex_refresh_view = Utils.findRequiredViewAsType(source, R.id.ex_refresh_view, "field 'ex_refresh_view'", ExRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ex_refresh_view = null;

    this.target = null;
  }
}
