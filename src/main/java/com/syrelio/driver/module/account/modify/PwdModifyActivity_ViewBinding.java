/*
 * Connects PwdModifyActivity's layout to its fields. The constructor looks up each view by id and
 * keeps the button view to route clicks to onClick, and unbind later clears all of it.
 */
package com.syrelio.driver.module.account.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class PwdModifyActivity_ViewBinding<T extends PwdModifyActivity> implements Unbinder {
    protected T target;

    private View clickView;

    @UiThread
    public PwdModifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has another type, and the
        // message names the field.
        target.mEtOldPw = Utils.findRequiredViewAsType(source, R.id.et_old_pw, "field 'mEtOldPw'", EditText.class);
        target.mEtNewPw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'mEtNewPw'", EditText.class);
        target.mEtComfigPw = Utils.findRequiredViewAsType(source, R.id.et_comfig_pw, "field 'mEtComfigPw'", EditText.class);
        // The button is found once and reused both for the field and as the click source that
        // unbind clears.
        View view = Utils.findRequiredView(source, R.id.btn_confirm_change, "field 'btn_confirm_change' and method 'onClick'");
        target.btn_confirm_change = Utils.castView(view, R.id.btn_confirm_change, "field 'btn_confirm_change'", Button.class);
        clickView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onClick
        // once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtOldPw = null;
        target.mEtNewPw = null;
        target.mEtComfigPw = null;
        target.btn_confirm_change = null;

        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
