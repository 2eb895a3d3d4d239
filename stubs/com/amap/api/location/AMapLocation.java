// Stand-in for the AMap SDK's AMapLocation: a position fix (an android Location) with an error code and
// the city, province and area code of the place, or an error report when there is no fix.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.local.CityTable;

public class AMapLocation extends Location {

    /** A good fix. */
    public static final int LOCATION_SUCCESS = 0;
    /** The app may not read the position (no location permission). */
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** No provider has a position yet. */
    public static final int ERROR_CODE_NO_FIX = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String city = "";
    private String province = "";
    private String adCode = "";

    /** A good fix; city, province and area code come from the city table ("" outside every city). */
    AMapLocation(Location fix) {
        super(fix);
        CityTable.City c = CityTable.nearest(fix.getLatitude(), fix.getLongitude());
        if (c != null) {
            city = c.name;
            province = c.province;
            adCode = c.adCode;
        }
    }

    /** A failure report. */
    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
        setTime(System.currentTimeMillis());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAdCode() {
        return adCode;
    }
}
