// Stand-in for the AMap SDK's CameraUpdate: a change of the map camera, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** The camera after this change, from the current camera and the map view's size in pixels. */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
