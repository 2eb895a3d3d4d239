/*
 * Binds four views from a layout into HomeFragment fields when constructed and clears them on
 * unbind(). Each lookup is required, so a missing id or a view of another type makes the
 * constructor fail.
 */
package com.syrelio.driver.module.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.loadingview.BallLoading;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.widget.TextViewPlus;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is what marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextViewPlus.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", LinearLayout.class);
    target.mBallLoading = Utils.findRequiredViewAsType(source, R.id.ball, "field 'mBallLoading'", BallLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to this view tree, so it no longer holds
    // the old views.
    target.mTvNotice = null;
    target.mXRecyclerView = null;
    target.mLayoutNotice = null;
    target.mBallLoading = null;

    this.target = null;
  }
}
