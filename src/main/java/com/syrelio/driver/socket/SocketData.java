package com.syrelio.driver.socket;

/**
 * The data object of a push.
 */
public class SocketData {
    /**
     * SocketService copies mainOrderUuid, or this value when that is absent, into
     * SocketPushContent.orderUuid.
     */
    public String orderUuid;
    /**
     * Set for a grouped order; it then wins over orderUuid.
     */
    public String mainOrderUuid;
    /**
     * The text spoken aloud.
     */
    public String report;
    public String title;
    public String content;
    public String linkUrl;
    /**
     * 1 text message, 2 link message.
     */
    public int msgSendType;
    /**
     * Missing for this driver's own order, false for a pool order.
     */
    public Boolean hasDriver;
    /**
     * The fare as sent; readers turn it into a Double.
     */
    public String totalFare;
}
