// Stand-in for the AMap SDK's Marker: a marker on the map, which can be moved, turned and removed.
package com.amap.api.maps.model;

import android.view.View;

public class Marker {

    private final View mapView;
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private float rotateAngle;
    private boolean removed;

    /** Made by AMap.addMarker; the map view is redrawn when the marker changes. */
    public Marker(MarkerOptions options, View mapView) {
        this.mapView = mapView;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.rotateAngle = options.getRotateAngle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    /** Degrees counter-clockwise. */
    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        mapView.invalidate();
    }

    public void remove() {
        removed = true;
        mapView.invalidate();
    }

    public boolean isRemoved() {
        return removed;
    }
}
