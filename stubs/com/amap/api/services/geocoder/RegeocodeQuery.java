// Stand-in for the AMap SDK's RegeocodeQuery: the point to resolve into an address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    /**
     * @param radius     metres around the point to search for places; the stand-in's table knows one
     *                   place per city (its centre), which it gives whatever the radius
     * @param latLonType the coordinate system of the point ("autonavi" or "gps"); the table is far coarser
     *                   than their difference, so both are read alike
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    LatLonPoint getPoint() {
        return point;
    }
}
