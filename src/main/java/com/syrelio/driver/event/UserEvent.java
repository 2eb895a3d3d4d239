/*
 * Carries an int type and a payload, which stays null under the one-argument constructor.
 */
package com.syrelio.driver.event;

/**
 * 账号事件
 */
public class UserEvent {
    public int type;
    public Object data;

    public UserEvent(int type) {
        this.type = type;
    }

    public UserEvent(int type, Object data) {
        this(type);
        this.data = data;
    }
}
