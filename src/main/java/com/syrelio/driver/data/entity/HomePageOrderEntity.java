/*
 * Holds the order shown on the home page: addresses, departure time, passengers, type and status
 * codes, and total fare.
 */
package com.syrelio.driver.data.entity;

/**
 * 首页中的订单
 */
public class HomePageOrderEntity {
    public String uuid;
    public String originAddress;
    public String destAddress;
    public Long deparTime;
    public String actualPasNum;
    public Integer typeTime;
    public Integer subStatus;
    public Integer typeTrip;
    public Double totalFare;
}
