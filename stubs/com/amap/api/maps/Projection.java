// Stand-in for the AMap SDK's Projection: where a point of the map is on the screen.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /** Pixel position in the map view of a point, for the current camera. */
    public Point toScreenLocation(LatLng point) {
        // Ignores tilt, unlike the SDK.
        double[] o = Mercator.toScreenOffset(map.getCameraPosition(), point);
        return new Point((int) Math.round(map.viewWidth() / 2.0 + o[0]), (int) Math.round(map.viewHeight() / 2.0 + o[1]));
    }
}
