/*
 * ButterKnife binding built against the fragment's inflated view. The constructor fills the four
 * view fields and attaches one debouncing listener for each clickable id, and unbind undoes both.
 * A binding can be unbound only once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.syrelio.driver.module.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

/**
 * Binds the driver views of MineFragment and routes the row clicks to target.onClick.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type;
    // the quoted text names the field in that message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.tv_mine_plate, "field 'mTvPlate'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_mine_car, "field 'mTvCar'", TextView.class);
    // The ids follow the same order as the @OnClick list; clickViews keeps the views so that
    // unbind can detach their listeners.
    int[] ids = {R.id.layout_mine_info, R.id.tv_mine_wallet, R.id.tv_mine_evaluation, R.id.tv_mine_message,
        R.id.tv_mine_statistical, R.id.tv_mine_order_setting, R.id.tv_mine_share, R.id.tv_mine_help, R.id.tv_mine_setting};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      // The debouncing listener drops a click that arrives while an earlier one is still pending,
      // so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the fragment no longer holds these views after unbind.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPlate = null;
    target.mTvCar = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
