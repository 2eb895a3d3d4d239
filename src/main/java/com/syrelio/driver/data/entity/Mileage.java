/*
 * Mutable record tying an order uuid to a mileage value and a LatLngPoint. Each is stored and
 * returned as given through plain getters and setters, and the setter keeps the point reference it
 * is passed.
 */
package com.syrelio.driver.data.entity;

/**
 * 订单已行驶的里程(公里)及记录时的位置,App退出后据此接着计算
 */
public class Mileage {
    private String orderUuid;
    private double mileage;
    private LatLngPoint latLngPoint;

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public LatLngPoint getLatLngPoint() {
        return latLngPoint;
    }

    public void setLatLngPoint(LatLngPoint latLngPoint) {
        this.latLngPoint = latLngPoint;
    }
}
