/*
 * Connects WithdrawalActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields. It routes clicks on the button, the three method rows and the
 * account row to onClick, and edits of the amount field to onTextChanged. References to every view
 * that got a listener are kept here so unbind can detach them. unbind then clears the activity's
 * view fields and this binding's own references, and it may be called only once.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  protected T target;

  private View btnWithdrawalView;

  private View etWithdrawalMoneyView;

  private TextWatcher moneyWatcher;

  private View cardView;

  private View weixinView;

  private View zhifubaoView;

  private View accountNameView;

  /**
   * Must run on the UI thread after the layout is set, because every lookup is required. A missing
   * id or a view of the wrong type makes the lookup throw, instead of leaving a null field.
   */
  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvWithdrawalToTheCard = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_card, "field 'mTvWithdrawalToTheCard'", TextView.class);
    target.mTvWithdrawalToTheWeixin = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_weixin, "field 'mTvWithdrawalToTheWeixin'", TextView.class);
    target.mTvWithdrawalToTheZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_to_the_zhifubao, "field 'mTvWithdrawalToTheZhifubao'", TextView.class);
    target.mIvHook1 = Utils.findRequiredViewAsType(source, R.id.iv_hook1, "field 'mIvHook1'", ImageView.class);
    target.mIvHook2 = Utils.findRequiredViewAsType(source, R.id.iv_hook2, "field 'mIvHook2'", ImageView.class);
    target.mIvHook3 = Utils.findRequiredViewAsType(source, R.id.iv_hook3, "field 'mIvHook3'", ImageView.class);
    target.mTvCanBeWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_can_be_withdrawal_amount, "field 'mTvCanBeWithdrawalAmount'", TextView.class);
    target.mTvTheActualToAccount = Utils.findRequiredViewAsType(source, R.id.tv_the_actual_to_account, "field 'mTvTheActualToAccount'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    View view;
    // The withdraw button needs both a field and a click listener. It is looked up untyped first,
    // cast for the field, and kept as the listener owner.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'mBtnWithdrawal' and method 'onClick'");
    target.mBtnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'mBtnWithdrawal'", Button.class);
    btnWithdrawalView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_account, "field 'mEtWithdrawalAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_withdrawal_money, "field 'mEtWithdrawalMoney' and method 'onTextChanged'");
    target.mEtWithdrawalMoney = Utils.castView(view, R.id.et_withdrawal_money, "field 'mEtWithdrawalMoney'", EditText.class);
    etWithdrawalMoneyView = view;
    // Only onTextChanged is forwarded. The watcher also fires for the activity's own setText calls
    // on this field, which is how its input rewrites re-run the fee preview.
    moneyWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(moneyWatcher);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    // The method rows and the account row have no field in the activity; only a reference for
    // unbind is kept.
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_card, "method 'onClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_weixin, "method 'onClick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_zhifubao, "method 'onClick'");
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_name, "method 'onClick'");
    accountNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvWithdrawalToTheCard = null;
    target.mTvWithdrawalToTheWeixin = null;
    target.mTvWithdrawalToTheZhifubao = null;
    target.mIvHook1 = null;
    target.mIvHook2 = null;
    target.mIvHook3 = null;
    target.mTvCanBeWithdrawalAmount = null;
    target.mTvTheActualToAccount = null;
    target.mTvAccountName = null;
    target.mBtnWithdrawal = null;
    target.mEtWithdrawalAccount = null;
    target.mEtWithdrawalMoney = null;
    target.mEtLoginPassword = null;

    // Listeners are removed so the views stop calling back into an activity whose fields are now
    // null.
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    ((TextView) etWithdrawalMoneyView).removeTextChangedListener(moneyWatcher);
    moneyWatcher = null;
    etWithdrawalMoneyView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    accountNameView.setOnClickListener(null);
    accountNameView = null;

    // Dropping target releases the activity and marks this binding as cleared.
    this.target = null;
  }
}
