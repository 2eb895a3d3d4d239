// Stand-in for the AMap SDK's TraceListener: receives the progress and result of LBSTraceClient.queryProcessedTrace.
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {

    void onRequestFailed(int lineID, String errorInfo);

    /** @param index the number of points processed so far */
    void onTraceProcessing(int lineID, int index, List<LatLng> points);

    /**
     * @param distance    metres along the points
     * @param waitingTime seconds spent standing (moving slower than 1 m/s between points)
     */
    void onFinished(int lineID, List<LatLng> points, int distance, int waitingTime);
}
