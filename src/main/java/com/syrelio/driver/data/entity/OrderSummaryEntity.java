/*
 * Holds one order-list row as the server sends it; boxed fields stay null when unset, while
 * typeTimeNew and typeTripNew default to 0.
 */
package com.syrelio.driver.data.entity;

/**
 * 订单列表项
 */
public class OrderSummaryEntity {
    public String uuid;
    public Integer subStatus;
    public Integer mainStatus;
    public Double planTrip;
    public Integer typeTime;
    public int typeTimeNew;
    public String destAddress;
    public String originAddress;
    public Long deparTime;
    public Double totalFare;
    public Integer actualPasNum;
    public Integer typeTrip;
    public int typeTripNew;
    public Integer typeModule;
}
