/*
 * Binds BillActivity's recycler view by its id when it is constructed and clears the field on
 * unbind. Only mXRecyclerView is bound; the header views are looked up by hand in the activity.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;

public class BillActivity_ViewBinding<T extends BillActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BillActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mXRecyclerView = null;

    this.target = null;
  }
}
