// Stand-in for the AMap SDK's GeocodeSearch: reverse geocoding from a short table of Chinese city centres
// (the nearest centre within 100 km gives the city), answered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.local.CityTable;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeocodeSearch {

    /** Result code of a search that was carried out. */
    static final int CODE_SUCCESS = 1000;
    /** Result code of a query without a point. */
    static final int CODE_INVALID_PARAMS = 1901;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Resolves the point and answers the listener (as set when the answer comes). A point in no city of
     * the table gets an address with an empty city and no places.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (query == null || query.getPoint() == null) {
                    listener.onRegeocodeSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                listener.onRegeocodeSearched(new RegeocodeResult(resolve(query.getPoint())), CODE_SUCCESS);
            }
        });
    }

    private static RegeocodeAddress resolve(LatLonPoint point) {
        CityTable.City city = CityTable.nearest(point.getLatitude(), point.getLongitude());
        if (city == null) return new RegeocodeAddress("", "", Collections.<PoiItem>emptyList());
        List<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem(city.centreName));
        // the address of the city's known place: the province, unless the city is a province of its own
        String address = city.province.equals(city.name) ? city.centreName : city.province + city.centreName;
        return new RegeocodeAddress(city.name, address, pois);
    }
}
