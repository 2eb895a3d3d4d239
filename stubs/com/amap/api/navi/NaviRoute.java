// Part of the AMap SDK stand-in (not an SDK class): a calculated navigation route, straight lines between
// its points, with distances along it.
package com.amap.api.navi;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class NaviRoute {

    final List<NaviLatLng> points;
    /** Metres along the route at each point. */
    private final double[] along;
    final double length;

    NaviRoute(List<NaviLatLng> points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
        along = new double[points.size()];
        for (int i = 1; i < points.size(); i++) along[i] = along[i - 1] + distance(points.get(i - 1), points.get(i));
        length = along[points.size() - 1];
    }

    NaviLatLng end() {
        return points.get(points.size() - 1);
    }

    /** Metres along the route to the route point nearest to p. */
    double project(NaviLatLng p) {
        double best = 0, bestDistance = Double.MAX_VALUE;
        for (int i = 0; i + 1 < points.size(); i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            // a local flat frame in metres around a, fine for the length of a leg
            double k = Math.cos(Math.toRadians(a.getLatitude())) * 111320.0;
            double bx = (b.getLongitude() - a.getLongitude()) * k, by = (b.getLatitude() - a.getLatitude()) * 110574.0;
            double px = (p.getLongitude() - a.getLongitude()) * k, py = (p.getLatitude() - a.getLatitude()) * 110574.0;
            double len2 = bx * bx + by * by;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
            double dx = px - t * bx, dy = py - t * by;
            double d = dx * dx + dy * dy;
            if (d < bestDistance) {
                bestDistance = d;
                best = along[i] + t * (along[i + 1] - along[i]);
            }
        }
        return best;
    }

    /** The point at a distance along the route. */
    NaviLatLng pointAt(double metres) {
        int i = leg(metres);
        double legLength = along[i + 1] - along[i];
        double t = legLength == 0 ? 0 : (metres - along[i]) / legLength;
        NaviLatLng a = points.get(i), b = points.get(i + 1);
        return new NaviLatLng(a.getLatitude() + t * (b.getLatitude() - a.getLatitude()),
                a.getLongitude() + t * (b.getLongitude() - a.getLongitude()));
    }

    /** The heading of the leg at a distance along the route. */
    float bearingAt(double metres) {
        int i = leg(metres);
        return bearing(points.get(i), points.get(i + 1));
    }

    private int leg(double metres) {
        int i = 0;
        while (i + 2 < points.size() && along[i + 1] <= metres) i++;
        return i;
    }

    static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** Initial great-circle heading from a to b, degrees clockwise from north (0..360). */
    static float bearing(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
