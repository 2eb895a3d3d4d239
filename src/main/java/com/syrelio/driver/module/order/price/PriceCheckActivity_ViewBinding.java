/*
 * Looks up the price-check screen's views in an inflated layout, stores them in
 * PriceCheckActivity's fields, and forwards clicks and touches on some of them to the activity's
 * onClick and onTouch. The constructor does all the lookup and listener wiring at once. Later,
 * unbind clears the activity's fields, detaches every listener it set and drops the target. The
 * private View fields are shared between the two, because unbind needs the views that carry
 * listeners after the activity's own fields are already null. Construct once per layout and unbind
 * once; a second unbind throws.
 */
package com.syrelio.driver.module.order.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.ImageViewPlus;
import com.syrelio.driver.widget.SlideView;
import com.syrelio.driver.widget.TextViewPlus;

/**
 * T is bounded by PriceCheckActivity, so the same binding also works for a subclass of that
 * activity.
 */
public class PriceCheckActivity_ViewBinding<T extends PriceCheckActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is what unbind checks to
   * reject a repeated call.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that received a listener, so unbind can remove exactly the
   * listeners that were set.
   */
  private View phoneView;

  private View ruleView;

  private View errorView;

  /**
   * This is the only view that gets both a click and a touch listener, so unbind has to clear both
   * on it.
   */
  private View highspeedView;

  private View highspeedLayoutView;

  private View parkingView;

  private View parkingLayoutView;

  private View otherView;

  private View otherLayoutView;

  @UiThread
  public PriceCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // Reused for each view that needs a listener: the view is found, cast into the activity field,
    // copied to the matching private field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageViewPlus.class);
    phoneView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextViewPlus.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'mTvError' and method 'onClick'");
    target.mTvError = Utils.castView(view, R.id.tv_error, "field 'mTvError'", TextView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
    view = Utils.findRequiredView(source, R.id.et_highspeed, "field 'mEtHighspeed', method 'onClick', and method 'onTouch'");
    target.mEtHighspeed = Utils.castView(view, R.id.et_highspeed, "field 'mEtHighspeed'", EditText.class);
    highspeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity's onTouch result is returned as is. If it returns true, the EditText skips its
    // own touch handling and the click listener above does not fire for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_highspeed, "field 'mRlHighspeed' and method 'onClick'");
    target.mRlHighspeed = Utils.castView(view, R.id.rl_highspeed, "field 'mRlHighspeed'", RelativeLayout.class);
    highspeedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The parking and other EditTexts take only touch events; their surrounding layouts handle
    // clicks instead.
    view = Utils.findRequiredView(source, R.id.et_parking, "field 'mEtParking' and method 'onTouch'");
    target.mEtParking = Utils.castView(view, R.id.et_parking, "field 'mEtParking'", EditText.class);
    parkingView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking, "field 'mRlParking' and method 'onClick'");
    target.mRlParking = Utils.castView(view, R.id.rl_parking, "field 'mRlParking'", RelativeLayout.class);
    parkingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_other, "field 'mEtOther' and method 'onTouch'");
    target.mEtOther = Utils.castView(view, R.id.et_other, "field 'mEtOther'", EditText.class);
    otherView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other, "field 'mRlOther' and method 'onClick'");
    target.mRlOther = Utils.castView(view, R.id.rl_other, "field 'mRlOther'", RelativeLayout.class);
    otherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then the listeners, and clears target last so any
   * later call fails the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mIvPhone = null;
    target.mTvPrice = null;
    target.mRecyclerView = null;
    target.mTvRule = null;
    target.mTvError = null;
    target.mSlideView = null;
    target.mEtHighspeed = null;
    target.mRlHighspeed = null;
    target.mEtParking = null;
    target.mRlParking = null;
    target.mEtOther = null;
    target.mRlOther = null;

    // Each anonymous listener captures target, so removing them stops a view that outlives this
    // binding from keeping the activity reachable.
    phoneView.setOnClickListener(null);
    phoneView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    highspeedView.setOnClickListener(null);
    highspeedView.setOnTouchListener(null);
    highspeedView = null;
    highspeedLayoutView.setOnClickListener(null);
    highspeedLayoutView = null;
    parkingView.setOnTouchListener(null);
    parkingView = null;
    parkingLayoutView.setOnClickListener(null);
    parkingLayoutView = null;
    otherView.setOnTouchListener(null);
    otherView = null;
    otherLayoutView.setOnClickListener(null);
    otherLayoutView = null;

    this.target = null;
  }
}
