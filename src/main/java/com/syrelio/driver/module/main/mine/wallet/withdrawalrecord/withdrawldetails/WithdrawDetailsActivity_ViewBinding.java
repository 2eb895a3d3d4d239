/*
 * Looks up each detail text view in the source view by its id and stores it in the matching
 * activity field, then clears those fields on unbind. findRequiredViewAsType fails when a required
 * id is absent or has the wrong type, and the quoted field names only describe the failure. unbind
 * nulls all nine fields and then the target, so a second unbind throws "Bindings already cleared."
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class WithdrawDetailsActivity_ViewBinding<T extends WithdrawDetailsActivity>
        implements Unbinder {

    protected T target;

    @UiThread
    public WithdrawDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvWithDrawFee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee,
                "field 'mTvWithDrawFee'", TextView.class);
        target.mTvWithDrawWay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_way,
                "field 'mTvWithDrawWay'", TextView.class);
        target.mTvWithdrawAccountName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account_name,
                "field 'mTvWithdrawAccountName'", TextView.class);
        target.mTvWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account,
                "field 'mTvWithdrawAccount'", TextView.class);
        target.mTvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage,
                "field 'mTvPoundage'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time,
                "field 'mTvApplyTime'", TextView.class);
        target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time,
                "field 'mTvAuditTime'", TextView.class);
        target.mTvAuditResult = Utils.findRequiredViewAsType(source, R.id.tv_audit_result,
                "field 'mTvAuditResult'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark,
                "field 'mTvRemark'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is read into a local and checked first, so a repeated unbind fails before
        // touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvWithDrawFee = null;
        target.mTvWithDrawWay = null;
        target.mTvWithdrawAccountName = null;
        target.mTvWithdrawAccount = null;
        target.mTvPoundage = null;
        target.mTvApplyTime = null;
        target.mTvAuditTime = null;
        target.mTvAuditResult = null;
        target.mTvRemark = null;

        // Clearing the target last releases the activity even if this binding object outlives it,
        // and arms the check above.
        this.target = null;
    }
}
