/*
 * Binds PoolFragment's RecyclerView and empty-state LinearLayout by id from the inflated root
 * view, and clears both again on unbind. findRequiredViewAsType throws if a view is missing or of
 * another type, so a layout change that breaks an id fails at bind time.
 */
package com.syrelio.driver.module.order.pool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class PoolFragment_ViewBinding<T extends PoolFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PoolFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mLlEmpty = null;

        this.target = null;
    }
}
