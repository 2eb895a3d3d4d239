// Stand-in for the AMap SDK's CameraUpdateFactory: camera changes to a point, a zoom, a position or a box.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(latLng, Mercator.clampZoom(zoom), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(latLng, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(position.target, Mercator.clampZoom(position.zoom), position.tilt, position.bearing);
            }
        };
    }

    /** Zoom by a step (positive in, negative out), keeping the centre. */
    static CameraUpdate zoomBy(final float amount) {
        // Package-private in this stub, unlike the SDK's public CameraUpdateFactory.zoomBy.
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(c.target, Mercator.clampZoom(c.zoom + amount), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /**
     * Fits the box into the view less the paddings (pixels), north up and without tilt: the greatest
     * zoom at which the box fits, centred in the padded area.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop,
                                                   final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                double west = Mercator.x(bounds.southwest.longitude);
                double east = Mercator.x(bounds.northeast.longitude);
                double north = Mercator.y(bounds.northeast.latitude);
                double south = Mercator.y(bounds.southwest.latitude);
                double availW = Math.max(1, w - paddingLeft - paddingRight);
                double availH = Math.max(1, h - paddingTop - paddingBottom);
                double fit = Math.min(east - west > 0 ? availW / (east - west) : Double.POSITIVE_INFINITY,
                        south - north > 0 ? availH / (south - north) : Double.POSITIVE_INFINITY);
                float zoom = Double.isInfinite(fit) ? c.zoom : Mercator.clampZoom(Math.log(fit / 256.0) / Math.log(2));
                double s = Mercator.scale(zoom);
                // the box centre sits at the centre of the padded area, which is off the view centre
                double cx = (west + east) / 2 - (paddingLeft - paddingRight) / 2.0 / s;
                double cy = (north + south) / 2 - (paddingTop - paddingBottom) / 2.0 / s;
                return new CameraPosition(new LatLng(Mercator.latitude(cy), Mercator.longitude(cx)), zoom, 0, 0);
            }
        };
    }
}
