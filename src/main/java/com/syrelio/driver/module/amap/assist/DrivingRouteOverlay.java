/*
 * Draws one driving route onto an AMap as a single polyline and adds markers. The polyline runs
 * from the start point, through every point of every step in order, to the end point; markers go
 * on each step's first point and on each way point. addToMap first removes what this instance drew
 * before, then rebuilds the point list that zoomToSpan later reads to fit the camera. Calling
 * zoomToSpan before addToMap does nothing. setNodeIconVisible only matters on the next addToMap.
 */
package com.syrelio.driver.module.amap.assist;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：把一条驾车路径画成折线，可选在每段起点加节点标记
 */
public class DrivingRouteOverlay {
    private static final float LINE_WIDTH = 18f;
    private static final int LINE_COLOR = Color.rgb(0x2d, 0x9c, 0xf0);
    /**
     * Padding in pixels left between the route bounds and the map edges when zoomToSpan fits the
     * camera.
     */
    private static final int ROUTE_PADDING = 80;

    private final AMap map;
    private final DrivePath drivePath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<LatLonPoint> throughPoints;
    /**
     * Traffic colours need traffic data on the path; the path has none, so the line keeps one colour.
     */
    private boolean colorfulLine = true;
    private boolean nodeIconVisible = true;
    /**
     * Every point of the last drawn line in drawing order; addToMap clears and refills it, and
     * zoomToSpan reads it.
     */
    private final List<LatLng> points = new ArrayList<>();
    /**
     * Holds both step node markers and way point markers, so a single removeFromMap clears them
     * all.
     */
    private final List<Marker> nodeMarkers = new ArrayList<>();
    /**
     * Null until the first addToMap.
     */
    private Polyline polyline;

    /**
     * @param throughPoints the way points, or null
     */
    public DrivingRouteOverlay(Context context, AMap map, DrivePath drivePath, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        // Only stores its inputs; nothing reaches the map until addToMap, where start and end are
        // read and must not be null.
        this.map = map;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
        this.throughPoints = throughPoints;
    }

    public void setColorfulLine(boolean colorfulLine) {
        this.colorfulLine = colorfulLine;
    }

    public void setNodeIconVisible(boolean nodeIconVisible) {
        this.nodeIconVisible = nodeIconVisible;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Draws the path from the start through every step to the end; removes what an earlier call drew.
     */
    public void addToMap() {
        // Clearing first stops repeated calls from stacking lines and markers, and keeps points
        // from growing.
        removeFromMap();
        points.add(toLatLng(start));
        // Example: two steps of three points each give 1 + 6 + 1 = 8 line points and, with node
        // icons on, two node markers.
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> line = step.getPolyline();
            // A step with no points adds neither a marker nor any points.
            if (nodeIconVisible && !line.isEmpty()) {
                nodeMarkers.add(map.addMarker(new MarkerOptions().position(toLatLng(line.get(0)))));
            }
            for (LatLonPoint point : line) {
                points.add(toLatLng(point));
            }
        }
        points.add(toLatLng(end));
        polyline = map.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH).color(LINE_COLOR));
        // Way point markers are added whether node icons are visible or not; a null list means
        // there are no way points.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                nodeMarkers.add(map.addMarker(new MarkerOptions().position(toLatLng(point))));
            }
        }
    }

    private void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : nodeMarkers) {
            marker.remove();
        }
        nodeMarkers.clear();
        points.clear();
    }

    /**
     * Moves the camera so that the whole drawn path shows.
     */
    public void zoomToSpan() {
        // Before the first addToMap there is nothing to fit.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ROUTE_PADDING));
    }
}
