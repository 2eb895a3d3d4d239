// Stand-in for the AMap SDK's AMapNaviLocation: the car's position as the navigator reports it.
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private final NaviLatLng coord;
    private final float bearing;

    public AMapNaviLocation(NaviLatLng coord, float bearing) {
        this.coord = coord;
        this.bearing = bearing;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    /** Degrees clockwise from north the car heads. */
    public float getBearing() {
        return bearing;
    }
}
