/*
 * Finds each view field of an IdentityActivity in the given root view and routes clicks on Next to
 * target.onClick; unbind undoes both. Every lookup is required and throws if the id is absent or
 * the view has the wrong type. The back image is bound only as a field here; its listener is set
 * elsewhere. A second unbind throws.
 */
package com.syrelio.driver.module.account.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.EditTextPlus;

public class IdentityActivity_ViewBinding<T extends IdentityActivity> implements Unbinder {
  protected T target;
  
  /**
   * Kept only so that unbind can detach the Next listener.
   */
  private View viewNext;
  
  @UiThread
  public IdentityActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.mImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditTextPlus.class);
    target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", EditTextPlus.class);
    // The Next view is looked up once, then cast for the field and given the listener.
    View view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    this.viewNext = view;
    // Repeated taps in quick succession are ignored, so one tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick();
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.mImgHeadLeft = null;
    target.mTvTitle = null;
    target.mTvNotice = null;
    target.mEtPhone = null;
    target.mEtId = null;
    target.mTvNext = null;
    // The listener is removed before the reference is dropped, so the view stops calling into the
    // activity.
    this.viewNext.setOnClickListener(null);
    this.viewNext = null;
    this.target = null;
  }
}
