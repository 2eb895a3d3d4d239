// Part of the AMap SDK stand-in (not an SDK class): Web Mercator sums shared by the map stand-ins.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** World coordinates run 0..1 west to east and north to south; one tile of 256 px spans the world at zoom 0. */
final class Mercator {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    private Mercator() {
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** Pixels per world unit at a zoom level. */
    static double scale(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Screen offset from the view centre of a point, for a camera. */
    static double[] toScreenOffset(CameraPosition camera, LatLng point) {
        // Tilt is ignored, so the map draws flat, unlike the SDK map, which shows a tilted camera
        // in perspective.
        double s = scale(camera.zoom);
        double dx = (x(point.longitude) - x(camera.target.longitude)) * s;
        double dy = (y(point.latitude) - y(camera.target.latitude)) * s;
        double a = Math.toRadians(-camera.bearing);
        return new double[]{dx * Math.cos(a) - dy * Math.sin(a), dx * Math.sin(a) + dy * Math.cos(a)};
    }

    /** The point shown at a screen offset from the view centre, for a camera. */
    static LatLng fromScreenOffset(CameraPosition camera, double sx, double sy) {
        double s = scale(camera.zoom);
        double a = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(a) - sy * Math.sin(a);
        double dy = sx * Math.sin(a) + sy * Math.cos(a);
        return new LatLng(latitude(y(camera.target.latitude) + dy / s), longitude(x(camera.target.longitude) + dx / s));
    }
}
