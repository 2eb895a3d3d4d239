/*
 * Computes trip distance by buffering raw TraceLocations and sending them to the AMap trace client
 * for correction, then reporting the corrected distance through an ICalculateResult callback.
 * addLocation fills the buffer. calculateDistance queries a snapshot of it and adds the result to
 * the distance already committed from earlier batches. Once a batch is long enough, its distance
 * is committed and its points are dropped, except the last one. addPoint and getTotalDistance only
 * log an error here.
 */
package anda.travel.driver.module.order.ongoing.calculate;

import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.entity.PointEntity;
import anda.travel.utils.Logger;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 轨迹纠偏方案
 */
public class CalculateImpl implements ICalculate {
    /**
     * The constant MIN_POINT_COUNT.关键点最少个数
     */
    private static final int MIN_POINT_COUNT = 60;
    /**
     * The constant MIN_DISTANCE.关键点最小间距
     */
    private static final int MIN_DISTANCE = 600;

    private LBSTraceClient traceClient;
    private List<TraceLocation> traceLocations;

    /**
     * Corrected distance from batches that are already committed and removed from the buffer;
     * every later query result is added on top of it.
     */
    private int processedDistance;
    /**
     * Counts every location ever added and is never reduced when the buffer is trimmed, so it can
     * exceed traceLocations.size().
     */
    private int locationCount;
    private AnalyzeRepository analyzeRepository;
    private String traceId;

    /**
     * Instantiates a new Calculate impl.
     *
     * @param context           the context
     * @param analyzeRepository the analyze repository
     * @param traceId           the trace id
     */
    public CalculateImpl(Context context, AnalyzeRepository analyzeRepository, String traceId) {
        traceClient = LBSTraceClient.getInstance(context);
        traceLocations = new ArrayList<>();
        processedDistance = 0;
        locationCount = 0;
        this.analyzeRepository = analyzeRepository;
        this.traceId = traceId;
    }

    /**
     * Add location.
     *
     * @param location the location
     */
    @Override
    public void addLocation(TraceLocation location) {
        locationCount++;
        traceLocations.add(location);
    }

    @Override
    public void addPoint(PointEntity entity) {
        Logger.e("请检查代码逻辑！轨迹纠偏方案，无需调用该方法！");
    }

    /**
     * Gets location count.
     *
     * @return the location count
     */
    @Override
    public int getPointCount() {
        return locationCount;
    }

    @Override
    public int getTotalDistance() {
        Logger.e("请检查代码逻辑！轨迹纠偏方案，无需调用该方法！");
        return 0;
    }

    /**
     * Calculate distance.
     *
     * @param requestId the request id
     * @param result    the result
     */
    @Override
    public void calculateDistance(final int requestId, final ICalculateResult result) {
        // With fewer than two buffered points there is nothing to correct, so the committed
        // distance is reported at once and no query is made.
        if (traceLocations.size() < 2) {
            if (result != null) {
                result.onResult(requestId, processedDistance);
            }
            return;
        }
        UUID.randomUUID().toString();

        // A snapshot is queried so that locations added while the request is in flight do not
        // change the batch, and so onFinished can tell which points it covered.
        final List<TraceLocation> locations = new ArrayList<>();
        locations.addAll(traceLocations);

        // On failure the committed distance is reported.
        traceClient.queryProcessedTrace(0, locations, 1, new TraceListener() {
            @Override
            public void onRequestFailed(int i, String s) {
                if (result != null) {
                    result.onResult(requestId, processedDistance);
                }
            }

            @Override
            public void onTraceProcessing(int i, int i1, List<LatLng> list) {

            }

            @Override
            public void onFinished(int i, List<LatLng> list, int i1, int i2) {
                // The callback's third argument is treated as the corrected length of this batch
                // and is added to the committed distance.
                int distance = processedDistance + i1;
                // A batch is committed only if it has at least 60 points, its first point is still
                // buffered (an earlier callback has not already committed it), and its first and
                // last points are at least 600 m apart in a straight line. Example: 75 points
                // spanning 800 m, committed 1200, result 950: processedDistance becomes 2150 and
                // 74 points leave the buffer.
                if (locations.size() >= MIN_POINT_COUNT
                        && traceLocations.contains(locations.get(0))
                        && distanceBetween(locations.get(0), locations.get(locations.size() - 1)) >= MIN_DISTANCE) {
                    processedDistance = distance;
                    // The batch's last point is kept out of the removal so it stays in the buffer
                    // and becomes the starting point of the next batch, which joins the segments.
                    locations.remove(locations.size() - 1);
                    traceLocations.removeAll(locations);
                }
                // Smaller batches are reported but not committed, so the next query reprocesses
                // the whole buffer from the same start.
                if (result != null) {
                    result.onResult(requestId, distance);
                }
            }
        });
    }

    /**
     * 获取两点的距离
     *
     * @param loc1 the first location
     * @param loc2 the second location
     * @return the float
     */
    private float distanceBetween(TraceLocation loc1, TraceLocation loc2) {
        // Straight-line distance in meters between the two coordinates; the speed and bearing of
        // each location are ignored.
        return AMapUtils.calculateLineDistance(new LatLng(loc1.getLatitude(), loc1.getLongitude()),
                new LatLng(loc2.getLatitude(), loc2.getLongitude()));
    }

}
