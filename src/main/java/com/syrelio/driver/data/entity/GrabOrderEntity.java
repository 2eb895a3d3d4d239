/*
 * Holds one order open for grabbing: origin and destination city and area, departure time, fare,
 * passenger and seat counts, time type and route uuid.
 */
package com.syrelio.driver.data.entity;

/**
 * 抢单
 */
public class GrabOrderEntity {
    public String uuid;
    public String originCity;
    public String originBuscircle;
    public String destCity;
    public String destBuscircle;
    public long deparTime;
    public double routeFare;
    public int pasNum;
    public int seat;
    public int resSeat;
    public int typeTime;
    public String routeUuid;
}
