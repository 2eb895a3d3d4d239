// Stand-in for the AMap SDK's AMapLocationClientOption: how AMapLocationClient locates.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy here; AMap also offers Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode {
        /** Satellite (GPS) and network positions, whichever is newer. */
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean sensorEnable;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /** Milliseconds between two reports. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** With sensors, a fix without a bearing gets the direction of travel since the previous fix. */
    public AMapLocationClientOption setSensorEnable(boolean enable) {
        this.sensorEnable = enable;
        return this;
    }

    long getInterval() {
        return interval;
    }

    boolean isSensorEnable() {
        return sensorEnable;
    }
}
