/*
 * Mutable latitude and longitude pair with getters and setters. The no-argument constructor leaves
 * both at 0.0; the other takes latitude first, then longitude.
 */
package com.syrelio.driver.data.entity;

/**
 * 经纬度点
 */
public class LatLngPoint {
    private double lat;
    private double lng;

    public LatLngPoint() {
    }

    public LatLngPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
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
}
