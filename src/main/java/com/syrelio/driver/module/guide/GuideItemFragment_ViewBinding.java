/*
 * ButterKnife binding for GuideItemFragment. It assigns mIvBg and mTvStart from the inflated view
 * and routes clicks on tv_start to the fragment's onClick, and unbind undoes both.
 */
package com.syrelio.driver.module.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class GuideItemFragment_ViewBinding<T extends GuideItemFragment> implements Unbinder {
  protected T target;

  private View tvStartView;

  @UiThread
  public GuideItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    View tvStartView = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(tvStartView, R.id.tv_start, "field 'mTvStart'", TextView.class);
    // Kept in a field so unbind can later remove the click listener; the local variable of the
    // same name is gone by then.
    this.tvStartView = tvStartView;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, which keeps a
    // fast double tap from running onClick twice.
    tvStartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBg = null;
    target.mTvStart = null;

    tvStartView.setOnClickListener(null);
    tvStartView = null;

    this.target = null;
  }
}
