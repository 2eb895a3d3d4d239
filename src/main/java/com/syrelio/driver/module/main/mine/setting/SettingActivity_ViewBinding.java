/*
 * Connects SettingActivity's fields to views in the inflated layout and routes clicks on the five
 * rows to target.onClick. The constructor looks up each required id, casts it and stores it on the
 * activity. Clickable rows are also kept in private fields so unbind() can detach their listeners.
 * unbind() clears the activity's fields, removes the listeners and drops the target, after which a
 * second call throws.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View modifyTitleView;

  private View volumeView;

  private View updateView;

  private View aboutView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source. The description names the field
    // and the method, so the error shows what needed the view.
    View rl_modify_title = Utils.findRequiredView(source, R.id.rl_modify_title, "field 'rl_modify_title' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and throws with the field
    // description if it is not.
    target.rl_modify_title = Utils.castView(rl_modify_title, R.id.rl_modify_title, "field 'rl_modify_title'", RelativeLayout.class);
    modifyTitleView = rl_modify_title;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap on a row calls onClick once.
    rl_modify_title.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // switch_light and mTvDebug get no click listener here, so they are not kept for unbind;
    // SettingActivity attaches the switch's listener itself.
    target.switch_light = Utils.findRequiredViewAsType(source, R.id.switch_light, "field 'switch_light'", SwitchCompat.class);
    View rl_volume = Utils.findRequiredView(source, R.id.rl_volume, "field 'rl_volume' and method 'onClick'");
    target.rl_volume = Utils.castView(rl_volume, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
    volumeView = rl_volume;
    rl_volume.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View rl_update = Utils.findRequiredView(source, R.id.rl_update, "field 'rl_update' and method 'onClick'");
    target.rl_update = Utils.castView(rl_update, R.id.rl_update, "field 'rl_update'", RelativeLayout.class);
    updateView = rl_update;
    rl_update.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View rl_about = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onClick'");
    target.rl_about = Utils.castView(rl_about, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    aboutView = rl_about;
    rl_about.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View rl_logout = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onClick'");
    target.rl_logout = Utils.castView(rl_logout, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    logoutView = rl_logout;
    rl_logout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'mTvDebug'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is null only after an earlier unbind, so a second
    // call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_modify_title = null;
    target.switch_light = null;
    target.rl_volume = null;
    target.rl_update = null;
    target.rl_about = null;
    target.rl_logout = null;
    target.mTvDebug = null;

    // Listeners are removed through the stored views, because the activity's fields were just set
    // to null.
    modifyTitleView.setOnClickListener(null);
    modifyTitleView = null;
    volumeView.setOnClickListener(null);
    volumeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}
