/*
 * Carries an int type, a payload and an optional extra; the two-argument constructor leaves extra
 * null.
 */
package com.syrelio.driver.event;

/**
 * 订单事件,多为长链接推送
 */
public class OrderEvent {
    public int type;
    public Object data;
    public Object extra;

    public OrderEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public OrderEvent(int type, Object data, Object extra) {
        this(type, data);
        this.extra = extra;
    }
}
