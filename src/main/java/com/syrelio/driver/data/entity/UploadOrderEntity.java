/*
 * Holds one location sample sent during a trip: position, time, accuracy, distance so far and the
 * passenger's uuid.
 */
package com.syrelio.driver.data.entity;

import com.amap.api.maps.model.LatLng;

/**
 * 行程中随位置上传的订单数据
 */
public class UploadOrderEntity {
    /**
     * 已行驶里程(公里)
     */
    public double mileage;
    public LatLng currentPoint;
    public long uploadTime;
    public float accuracy;
    public String passengerUuid;
}
