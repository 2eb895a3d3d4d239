// Stand-in for the AMap SDK's LBSTraceClient: measures a recorded trip, the great-circle distance along its
// points in order, and reports it through the TraceListener on the main looper.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    /** Below this speed (metres per second) between two points, the time between them counts as waiting. */
    private static final float WAITING_SPEED = 1f;

    private static LBSTraceClient instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LBSTraceClient() {
    }

    /** The one client, until destroy() drops it. */
    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) instance = new LBSTraceClient();
        return instance;
    }

    /**
     * Measures the points (copied now, so later additions to the list don't count): onTraceProcessing, then
     * onFinished; with fewer than two points, onRequestFailed.
     *
     * @param type the coordinate system of the points; distances don't depend on it here
     */
    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int type,
                                    final TraceListener listener) {
        final List<TraceLocation> trace = locations == null ? new ArrayList<TraceLocation>() : new ArrayList<>(locations);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (trace.size() < 2) {
                    listener.onRequestFailed(lineID, "too few points to measure");
                    return;
                }
                // The points come back and are measured as recorded, while the AMap service snaps
                // them to roads first, so distances here can differ from the SDK's.
                final List<LatLng> points = new ArrayList<>();
                double distance = 0;
                double waitingMs = 0;
                for (int i = 0; i < trace.size(); i++) {
                    TraceLocation t = trace.get(i);
                    points.add(new LatLng(t.getLatitude(), t.getLongitude()));
                    if (i == 0) continue;
                    float d = AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
                    distance += d;
                    long dt = t.getTime() - trace.get(i - 1).getTime();
                    if (dt > 0 && d / (dt / 1000.0) < WAITING_SPEED) waitingMs += dt;
                }
                listener.onTraceProcessing(lineID, points.size(), points);
                final int metres = (int) Math.round(distance);
                final int waitingSeconds = (int) Math.round(waitingMs / 1000.0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished(lineID, points, metres, waitingSeconds);
                    }
                });
            }
        });
    }

    /**
     * Stops the collection of a trace started on the client. The app only measures traces it records
     * itself and starts no collection, so there is none to stop here.
     */
    public void stopTrace() {
    }

    /** Drops queries not yet answered and the client; getInstance makes a new one. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        synchronized (LBSTraceClient.class) {
            if (instance == this) instance = null;
        }
    }
}
