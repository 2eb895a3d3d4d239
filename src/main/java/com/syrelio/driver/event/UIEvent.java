/*
 * Wraps only an int type and leaves its meaning to the receivers.
 */
package com.syrelio.driver.event;

/**
 * 界面事件
 */
public class UIEvent {
    public int type;

    public UIEvent(int type) {
        this.type = type;
    }
}
