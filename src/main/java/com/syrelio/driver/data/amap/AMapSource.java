/*
 * Declares access to the last location and the location client, a call that ends locating, and two
 * searches returning Observables: reverse geocoding a LatLng into an address, and a driving route
 * between two points.
 */
package com.syrelio.driver.data.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.DriveRouteResult;

import rx.Observable;

/**
 * Location, reverse geocoding and driving routes.
 */
public interface AMapSource {

    void finishLocation();

    Observable<RegeocodeAddress> geocodeSearch(LatLng lng);

    AMapLocation getLastLocation();

    AMapLocationClient getLocationClient();

    Observable<DriveRouteResult> routeSearch(LatLonPoint start, LatLonPoint end);
}
