/*
 * Holds order count, income, online time and the current order.
 */
package com.syrelio.driver.data.entity;

public class HomePageEntity {
    public Integer orderCount;
    public Double orderIncome;
    public Long onlineTime;
    public HomePageOrderEntity orderList;
}
