// Stand-in for the AMap SDK's RegeocodeAddress: the address found for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {

    private final String city;
    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String city, String formatAddress, List<PoiItem> pois) {
        this.city = city;
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    /** The city, "" where the point is in none. */
    public String getCity() {
        return city;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /** Places near the point, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
