/*
 * Binds the layout's navi_view to the fragment's mAMapNaviView and can release that binding
 * exactly once.
 */
package com.syrelio.driver.module.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.syrelio.driver.R;

public class ANavigateFragment_ViewBinding<T extends ANavigateFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ANavigateFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an error naming the field if navi_view is missing or has a different type.
        target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
    }

    /**
     * Nulls the view field and the target; a second call throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAMapNaviView = null;

        this.target = null;
    }
}
