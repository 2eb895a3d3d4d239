/*
 * Socket message that asks for the location tied to one order. Both constructors set the type to
 * GET_LOCATION_ORDER and take appid from AppConfig.yueyueAppKey; the order id is given to the
 * second constructor or set later.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * Location query for one order; appid is filled from AppConfig.yueyueAppKey at construction.
 */
public class GetLocationOrderMessage extends Message {
    /**
     * Leaves orderUuid null until setOrderUuid is called.
     */
    public GetLocationOrderMessage() {
        this.setType(MessageType.GET_LOCATION_ORDER);
        appid = AppConfig.yueyueAppKey;
    }

    public GetLocationOrderMessage(String orderUuid) {
        this.setType(MessageType.GET_LOCATION_ORDER);
        appid = AppConfig.yueyueAppKey;
        this.orderUuid = orderUuid;
    }

    /**
     * 应用标识，跟app的key一致。
     */
    private String appid;
    /**
     * 订单id
     */
    private String orderUuid;

    public String getAppid() {
        return appid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
