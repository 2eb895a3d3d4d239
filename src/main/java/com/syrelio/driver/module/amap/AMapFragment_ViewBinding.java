/*
 * Binds AMapFragment's mMapView to the map_view view in a layout and clears it on unbind. The
 * constructor fails if the view is missing or has the wrong type, and unbind can run only once,
 * because a second call throws IllegalStateException.
 */
package com.syrelio.driver.module.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syrelio.driver.R;

public class AMapFragment_ViewBinding<T extends AMapFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AMapFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    this.target = null;
  }
}
