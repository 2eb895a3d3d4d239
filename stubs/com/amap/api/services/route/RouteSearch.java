// Stand-in for the AMap SDK's RouteSearch: driving routes as straight lines from the start through the
// points to pass to the end, with their great-circle length and a duration at an average city speed,
// answered on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    /** Result code of a search that was carried out. */
    static final int CODE_SUCCESS = 1000;
    /** Result code of a query without a start or an end. */
    static final int CODE_INVALID_PARAMS = 1901;
    /** Average driving speed in town, metres per second (36 km/h). */
    static final float AVERAGE_SPEED = 10f;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        /**
         * @param mode          the driving strategy (fastest, shortest, ...): one straight route fits all
         * @param passedByPoints points to pass on the way, in order, or null
         * @param avoidpolygons areas to avoid, or null: a straight route can't avoid them, so they are not read
         * @param avoidRoad     a road to avoid, or "": not read, for the same reason
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Plans the route and answers the listener (as set when the answer comes). */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
                    listener.onDriveRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                listener.onDriveRouteSearched(plan(query), CODE_SUCCESS);
            }
        });
    }

    private static DriveRouteResult plan(DriveRouteQuery query) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.fromAndTo.from);
        if (query.passedByPoints != null) stops.addAll(query.passedByPoints);
        stops.add(query.fromAndTo.to);

        List<DriveStep> steps = new ArrayList<>();
        float total = 0;
        for (int i = 0; i + 1 < stops.size(); i++) {
            LatLonPoint a = stops.get(i), b = stops.get(i + 1);
            float d = AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
            steps.add(new DriveStep(Arrays.asList(a, b)));
            total += d;
        }
        // The length is the sum of straight lines between the stops. AMap's road route through the
        // same stops follows the roads, so its length is never less than this one.
        DrivePath path = new DrivePath(steps, total, Math.round(total / AVERAGE_SPEED));
        return new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to, Collections.singletonList(path));
    }
}
