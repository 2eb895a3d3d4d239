// Stand-in for the AMap SDK's UiSettings: which controls the map view shows.
package com.amap.api.maps;

public class UiSettings {

    private final MapView mapView;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    /** Shows or hides the zoom in/out buttons of the map view (shown by default). */
    public void setZoomControlsEnabled(boolean enabled) {
        mapView.setZoomControlsVisible(enabled);
    }
}
