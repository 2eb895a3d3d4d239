// Stand-in for the AMap SDK's Polyline: a line on the map, which can be removed.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Polyline {

    private final View mapView;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private boolean removed;

    /** Made by AMap.addPolyline; the map view is redrawn when the line is removed. */
    public Polyline(PolylineOptions options, View mapView) {
        this.mapView = mapView;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        removed = true;
        mapView.invalidate();
    }

    public boolean isRemoved() {
        return removed;
    }
}
