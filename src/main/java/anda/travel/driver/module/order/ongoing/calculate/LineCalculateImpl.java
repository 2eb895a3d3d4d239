/*
 * Computes trip distance locally by summing the straight-line distances between consecutive
 * accepted PointEntity samples. A point is rejected for poor accuracy, for a non-positive time
 * gap, or for implied speed. After a gap of 60 s or more, the distance is adjusted using the
 * previous point's speed. Every point is annotated with its duration, distance, speed, running
 * total, uuid and validity, whether or not it is accepted. addLocation and calculateDistance only
 * log an error here.
 */
package anda.travel.driver.module.order.ongoing.calculate;

import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.entity.PointEntity;
import anda.travel.utils.Logger;

import com.amap.api.maps.AMapUtils;
import com.amap.api.trace.TraceLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 两点距离累加方案
 */
public class LineCalculateImpl implements ICalculate {

    /**
     * The constant MIN_INTERVAL_MS.最小的间隔时间（60秒）
     */
    private static final int MIN_INTERVAL_MS = 60000;
    /**
     * The constant MIN_ACCURACY.最小的精度，仅处理精度小于该值（米）的点
     */
    private static final float MIN_ACCURACY = 100F;

    /**
     * The constant MAX_SPEED.最大的速度，仅处理速度小于该值（米/秒）的点
     */
    private static final float MAX_SPEED = 37F;
    /**
     * Counts every point passed to addPoint, including rejected ones.
     */
    private int pointCount;
    private float totalDistance;
    /**
     * Most recent accepted point; rejected points never replace it, so gaps are always measured
     * from the last good sample.
     */
    private PointEntity lastPoint;
    /**
     * Holds every point passed to addPoint, both accepted and rejected.
     */
    private List<PointEntity> points;

    private AnalyzeRepository analyzeRepository;
    private String uuid;

    /**
     * Instantiates a new Line calculate impl.
     *
     * @param analyzeRepository the analyze repository
     * @param uuid              the uuid
     */
    public LineCalculateImpl(AnalyzeRepository analyzeRepository, String uuid) {
        this.analyzeRepository = analyzeRepository;
        this.uuid = uuid;
        points = new ArrayList<>();
    }

    @Override
    public void addLocation(TraceLocation location) {
        Logger.e("请检查代码逻辑！两点距离累加方案，无需调用该方法！");
    }

    @Override
    public void addPoint(PointEntity entity) {
        points.add(entity);

        pointCount++;
        //步骤一 判断该点的精度是否小于MIN_ACCURACY
        boolean valid = entity.getAccuracy() < MIN_ACCURACY;

        // The first point has no predecessor, so it is judged on accuracy alone and, if accepted,
        // becomes the reference without adding any distance.
        if (lastPoint != null) {
            // Loctime difference in milliseconds; a zero or negative value (a duplicate or
            // out-of-order sample) makes the point invalid.
            long duration = entity.getLoctime() - lastPoint.getLoctime();
            entity.setDuration(duration);
            //步骤二 计算该点与上一个点的时间间隔
            valid = valid && duration > 0;
            // Example for the speed check: 500 m over 10,000 ms gives 50 m/s, which is not below
            // 37, so the point is rejected.
            if (valid) {
                //步骤三 计算距离
                float dist = AMapUtils.calculateLineDistance(lastPoint.getLatLng(), entity.getLatLng());
                //步骤四 计算速度
                float speedByMill = 1000 * dist / duration;
                valid = speedByMill < MAX_SPEED;
                //有效距离
                float validDistance = dist;
                if (valid) {
                    float durationInSecond = (float) duration / 1000F;
                    // For gaps of 60 s or more, the distance is estimated from the previous
                    // point's speed and clamped between dist and 1.2 × dist. Example with dist
                    // 1000 m over 120 s: a speed of 15 m/s gives 1800, capped to 1200; a speed of
                    // 5 m/s gives 600, raised to 1000. The first accepted point has no speed set,
                    // so the adjustment is skipped for it.
                    if (duration >= MIN_INTERVAL_MS
                            && lastPoint.getAvgSpeed()!=null) {
                        float rate = 1.2F;
                        float factDistance = lastPoint.getAvgSpeed() * durationInSecond;
                        if (factDistance > dist * rate) {
                            validDistance = dist * rate;
                        } else if (factDistance < dist) {
                            validDistance = dist;
                        } else {
                            validDistance = factDistance;
                        }
                    }
                    totalDistance = totalDistance + validDistance;
                }
                // Distance and speed are recorded even when the speed check fails, but only
                // accepted distances reach totalDistance. The speed stored here is what the next
                // point reads as getAvgSpeed.
                entity.setDistance(validDistance);
                entity.setAvgSpeed(speedByMill);
                //步骤五 计算总距离
                entity.setTotalDistance(totalDistance);
            }
        }
        // A point rejected by any step leaves lastPoint unchanged, so the next point is compared
        // with the older accepted one.
        if (valid) {
            lastPoint = entity;
        }
        entity.setUuid(uuid);
        entity.setValid(valid);
    }

    @Override
    public int getPointCount() {
        return pointCount;
    }

    @Override
    public int getTotalDistance() {
        // The total is truncated toward zero, so 1234.9 m is reported as 1234.
        return (int) (totalDistance);
    }

    @Override
    public void calculateDistance(int requestId, ICalculateResult result) {
        Logger.e("请检查代码逻辑！两点距离累加方案，无需调用该方法！");
    }


}
