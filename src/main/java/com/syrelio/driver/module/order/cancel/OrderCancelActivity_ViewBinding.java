/*
 * Binds the head view and recycler view of an OrderCancelActivity from its layout when
 * constructed, and clears them on unbind. Construction fails if either id is missing or has the
 * wrong type.
 */
package com.syrelio.driver.module.order.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class OrderCancelActivity_ViewBinding<T extends OrderCancelActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderCancelActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only one unbind is allowed; the next call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mRecyclerView = null;

        // Clearing target is what makes a second unbind detectable.
        this.target = null;
    }
}
