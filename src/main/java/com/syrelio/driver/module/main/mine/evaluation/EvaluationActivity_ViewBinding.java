/*
 * Binds the views of an EvaluationActivity by id and releases them again. The constructor looks up
 * each field's view in the source root and assigns it to the target, failing at once if a view is
 * missing or has the wrong type. unbind nulls every field and then drops the target, so a second
 * unbind throws. ButterKnife.bind is what creates this object, and the activity calls it after
 * setContentView so that the ids already exist.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.widget.Start;
import com.syrelio.driver.widget.XScrollView;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  /**
   * Held until unbind so the same activity's fields can be cleared. A null value marks the binding
   * as released.
   */
  protected T target;

  /**
   * Runs on the UI thread because it touches views. source is the root view whose descendants
   * carry these ids.
   */
  @UiThread
  public EvaluationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message built from the given field description, when
    // the id is absent or the view is not of the requested type. A mismatch is therefore reported
    // here instead of leaving a wrong or null field.
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", HeadView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", XScrollView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", Start.class);
    target.tv_average_score = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tv_average_score'", TextView.class);
    target.tv_cumulative_score = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_score, "field 'tv_cumulative_score'", TextView.class);
    target.tv_cumulative_order = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_order, "field 'tv_cumulative_order'", TextView.class);
    target.progress_bar5 = Utils.findRequiredViewAsType(source, R.id.progress_bar5, "field 'progress_bar5'", ProgressBar.class);
    target.tv_start_level_5_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_5_order_number, "field 'tv_start_level_5_order_number'", TextView.class);
    target.progress_bar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar4, "field 'progress_bar4'", ProgressBar.class);
    target.tv_start_level_4_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_4_order_number, "field 'tv_start_level_4_order_number'", TextView.class);
    target.progress_bar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progress_bar3'", ProgressBar.class);
    target.tv_start_level_3_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_3_order_number, "field 'tv_start_level_3_order_number'", TextView.class);
    target.progress_bar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progress_bar2'", ProgressBar.class);
    target.tv_start_level_2_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_2_order_number, "field 'tv_start_level_2_order_number'", TextView.class);
    target.progress_bar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progress_bar1'", ProgressBar.class);
    target.tv_start_level_1_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_1_order_number, "field 'tv_start_level_1_order_number'", TextView.class);
    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
    target.rv_evaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'rv_evaluation'", RecyclerView.class);
    target.tv_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty fields assigned in the constructor are nulled, so the activity no longer holds
    // view references after unbind.
    target.head_view = null;
    target.swipe_refresh_layout = null;
    target.scrollView = null;
    target.start = null;
    target.tv_average_score = null;
    target.tv_cumulative_score = null;
    target.tv_cumulative_order = null;
    target.progress_bar5 = null;
    target.tv_start_level_5_order_number = null;
    target.progress_bar4 = null;
    target.tv_start_level_4_order_number = null;
    target.progress_bar3 = null;
    target.tv_start_level_3_order_number = null;
    target.progress_bar2 = null;
    target.tv_start_level_2_order_number = null;
    target.progress_bar1 = null;
    target.tv_start_level_1_order_number = null;
    target.rv_tag = null;
    target.rv_evaluation = null;
    target.tv_evaluation = null;

    // Cleared last, after every field, so the guard above rejects any later call.
    this.target = null;
  }
}
