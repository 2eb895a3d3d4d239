package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;

/**
 * The server's answer to UPLOAD_LOCATION; orderUuid names the order in trip (else null) and
 * totalFare its fare so far.
 */
public class UploadLocationResponseMessage extends Message {
    /**
     * This is null when no order is in trip.
     */
    private String orderUuid;
    /**
     * This is boxed and may be null, so check it before unboxing.
     */
    private Double totalFare;

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }
}
