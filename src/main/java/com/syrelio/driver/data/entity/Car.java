/*
 * Mutable holder of one car drawn on the map: an id, latitude and longitude, a heading angle and
 * an icon resource id. Each is read and written through its own getter and setter, with no checks
 * on the values.
 */
package com.syrelio.driver.data.entity;

/**
 * 地图上画的车辆
 */
public class Car {
    private String id;
    private double lat;
    private double lng;
    /**
     * 车头方向
     */
    private float angle;
    /**
     * 图标
     */
    private int resId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
