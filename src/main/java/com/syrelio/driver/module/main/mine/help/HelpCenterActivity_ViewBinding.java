/*
 * Wires HelpCenterActivity's views. The constructor looks up the recycler view and both clickable
 * rows in the source view, then routes their clicks to the activity's onClick(View) through
 * debouncing listeners. unbind undoes every step. The row views are kept so unbind can detach
 * their listeners, and target being non-null marks that bindings are still in place.
 */
package com.syrelio.driver.module.main.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  private View contactCustomerServiceView;

  private View adviceFeedbackView;

  @UiThread
  public HelpCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name goes into the
    // error message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "method 'onClick'");
    contactCustomerServiceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on a row reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice_feedback, "method 'onClick'");
    adviceFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    contactCustomerServiceView.setOnClickListener(null);
    contactCustomerServiceView = null;

    adviceFeedbackView.setOnClickListener(null);
    adviceFeedbackView = null;

    this.target = null;
  }
}
