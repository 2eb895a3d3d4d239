/*
 * ButterKnife binding. On construction it looks up five views in the source by id and assigns them
 * to the activity's fields. On unbind it clears those fields and forgets the activity.
 */
package com.syrelio.driver.module.order.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class OrderComplainActivity_ViewBinding<T extends OrderComplainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderComplainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // shows up here, at bind time.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutResult'", LinearLayout.class);
        target.mTvContents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'mTvContents'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mRecyclerView = null;
        target.mLayoutResult = null;
        target.mTvContents = null;
        target.mTvResult = null;

        // Dropping the reference lets the activity be released and marks this binding as used up.
        this.target = null;
    }
}
