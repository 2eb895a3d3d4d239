/*
 * Wraps a single public int code that receivers compare with the listed values.
 */
package com.syrelio.driver.event;

/**
 * 支付结果,1:成功,2:失败,3:清除支付缓存
 */
public class PayEvent {
    public int type;

    public PayEvent(int type) {
        this.type = type;
    }
}
