/*
 * Binds the header views of HomeFragment.ViewHolder from an inflated layout and later clears them.
 * The constructor looks up each view by resource id in source and assigns it to the matching
 * holder field. unbind sets the same nine fields back to null, and must come after construction
 * and run at most once.
 */
package com.syrelio.driver.module.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class HomeFragment$ViewHolder_ViewBinding<T extends HomeFragment.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if its id is missing from source, and the
   * typed lookups also check the view class, so a layout lacking any of these ids cannot be bound.
   */
  @UiThread
  public HomeFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
    target.mTvTopInfo = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'mTvTopInfo'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvLeftTag = Utils.findRequiredViewAsType(source, R.id.tv_left_tag, "field 'mTvLeftTag'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvRightTag = Utils.findRequiredViewAsType(source, R.id.tv_right_tag, "field 'mTvRightTag'", TextView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mTvOrderPool = Utils.findRequiredViewAsType(source, R.id.tv_order_pool, "field 'mTvOrderPool'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag, so a second unbind finds null and throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutTop = null;
    target.mTvTopInfo = null;
    target.mTvLeft = null;
    target.mTvLeftTag = null;
    target.mTvRight = null;
    target.mTvRightTag = null;
    target.mSpace = null;
    target.mTvOrderPool = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
