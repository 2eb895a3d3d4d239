/*
 * Binds OrderSettingFragment's annotated view fields and its complete-button click from an
 * inflated view tree, and clears them on unbind. The constructor needs the inflated root, and
 * unbind may be called only once.
 */
package com.syrelio.driver.module.order.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.select.SelectView;
import com.syrelio.driver.widget.slide.SlideSwitch;

public class OrderSettingFragment_ViewBinding<T extends OrderSettingFragment> implements Unbinder {
  protected T target;

  private View viewComplete;

  @UiThread
  public OrderSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails at binding time instead of leaving a null field.
    target.mSsType = Utils.findRequiredViewAsType(source, R.id.ss_type, "field 'mSsType'", SlideSwitch.class);
    target.mSsConfig = Utils.findRequiredViewAsType(source, R.id.ss_config, "field 'mSsConfig'", SlideSwitch.class);
    target.mSsConfig2 = Utils.findRequiredViewAsType(source, R.id.ss_config2, "field 'mSsConfig2'", SlideSwitch.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mLayoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mLayoutTag'", LinearLayout.class);
    target.mSvAddress = Utils.findRequiredViewAsType(source, R.id.sv_address, "field 'mSvAddress'", SelectView.class);
    target.mSvStart = Utils.findRequiredViewAsType(source, R.id.sv_start, "field 'mSvStart'", SelectView.class);
    target.mSvEnd = Utils.findRequiredViewAsType(source, R.id.sv_end, "field 'mSvEnd'", SelectView.class);
    // The button is kept in viewComplete so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    viewComplete = view;
    // The debouncing listener drops clicks that arrive right after one was handled, so a quick
    // double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSsType = null;
    target.mSsConfig = null;
    target.mSsConfig2 = null;
    target.mTvTag = null;
    target.mLayoutTag = null;
    target.mSvAddress = null;
    target.mSvStart = null;
    target.mSvEnd = null;

    // Removing the listener lets go of the anonymous listener that holds the target.
    viewComplete.setOnClickListener(null);
    viewComplete = null;

    this.target = null;
  }
}
