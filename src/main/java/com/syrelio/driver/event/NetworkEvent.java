/*
 * Carries nothing but a public int code for receivers to branch on.
 */
package com.syrelio.driver.event;

/**
 * 网络、定位和长链接的状态
 */
public class NetworkEvent {
    public int type;

    public NetworkEvent(int type) {
        this.type = type;
    }
}
