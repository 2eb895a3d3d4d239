/*
 * Pairs an int message type with one untyped, possibly null payload.
 */
package com.syrelio.driver.event;

/**
 * 消息事件
 */
public class MsgEvent {
    public int type;
    public Object data;

    public MsgEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
