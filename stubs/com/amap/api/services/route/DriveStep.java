// Stand-in for the AMap SDK's DriveStep: one leg of a driving path (the stand-in drives straight from
// point to point).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {

    private final List<LatLonPoint> polyline;

    DriveStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    /** The points of the leg, in driving order. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
