/*
 * Connects MyWalletActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in source and stores it in the target's field. For the
 * five clickable views it also sets a listener that forwards to target.onClick and keeps a private
 * reference to the view. unbind reverses this once: it clears the target's fields, removes each
 * listener and drops the target, so a second call throws.
 */
package com.syrelio.driver.module.main.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  private View withdrawalButtonView;
  private View billView;
  private View withdrawalRecordView;
  private View specificationView;
  private View headLeftView;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent from the layout
    // or has another type, rather than leaving the field null.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvPoundageTitle = Utils.findRequiredViewAsType(source, R.id.tv_poundage_title, "field 'mTvPoundageTitle'", TextView.class);
    // findRequiredView followed by castView keeps the raw View for the listener and the typed
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'mBtnWithdrawal' and method 'onClick'");
    target.mBtnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'mBtnWithdrawal'", Button.class);
    withdrawalButtonView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap does not open the withdrawal screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'mRlBill' and method 'onClick'");
    target.mRlBill = Utils.castView(view, R.id.rl_bill, "field 'mRlBill'", RelativeLayout.class);
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_record, "field 'mRlWithdrawalRecord' and method 'onClick'");
    target.mRlWithdrawalRecord = Utils.castView(view, R.id.rl_withdrawal_record, "field 'mRlWithdrawalRecord'", RelativeLayout.class);
    withdrawalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specification, "field 'mRlSpecification' and method 'onClick'");
    target.mRlSpecification = Utils.castView(view, R.id.rl_specification, "field 'mRlSpecification'", RelativeLayout.class);
    specificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow has no field; it is bound only for its click, which onClick answers with
    // finish().
    view = Utils.findRequiredView(source, R.id.img_head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local first lets the null check catch a repeated unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mTvBalance = null;
    target.mTvPoundageTitle = null;
    target.mBtnWithdrawal = null;
    target.mRlBill = null;
    target.mRlWithdrawalRecord = null;
    target.mRlSpecification = null;

    // These references were kept in the constructor only so the listeners can be detached here;
    // they are set whenever target is still non-null.
    withdrawalButtonView.setOnClickListener(null);
    withdrawalButtonView = null;
    billView.setOnClickListener(null);
    billView = null;
    withdrawalRecordView.setOnClickListener(null);
    withdrawalRecordView = null;
    specificationView.setOnClickListener(null);
    specificationView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;

    this.target = null;
  }
}
