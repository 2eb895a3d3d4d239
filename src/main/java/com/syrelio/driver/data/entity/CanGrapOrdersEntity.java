/*
 * Wraps one count of orders open for grabbing behind a getter and setter.
 */
package com.syrelio.driver.data.entity;

/**
 * 可抢的订单数
 */
public class CanGrapOrdersEntity {
    private int orderCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
