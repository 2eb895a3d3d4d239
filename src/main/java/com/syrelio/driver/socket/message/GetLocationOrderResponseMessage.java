/*
 * Bean for the server's reply to GET_LOCATION_ORDER: the order's last uploaded position, mileage
 * and fare. The numbers are boxed Doubles, so any that are never set stay null, and readers must
 * check them before unboxing.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;

/**
 * The server's answer to GET_LOCATION_ORDER: the last position, mileage and fare uploaded for the
 * order.
 */
public class GetLocationOrderResponseMessage extends Message {
    private String orderUuid;
    private Double lat;
    private Double lng;
    private Double mileage;
    private Double totalFare;

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }
}
