/*
 * Holds a home-screen order reminder: a status code and the uuid of its order.
 */
package com.syrelio.driver.data.entity;

/**
 * 首页订单状态提醒
 */
public class OrderHomeStatusEntity {
    /**
     * 0:无,1:预约单已过出发时间,2:有进行中的订单,3:长时间未支付,4:预约单即将开始
     */
    public int status;
    public String orderUuid;
}
