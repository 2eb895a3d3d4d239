/*
 * Holds the trip-type codes for daily and half-day rental and a test that returns true for either
 * code.
 */
package com.syrelio.driver.config;

/**
 * 订单类型:1:用车,2:日租,3:半日租,4:送机,5:接机
 */
public class TypeTripNew {
    public static final int DAILY_RENT = 2;
    public static final int HALF_DAY_RENT = 3;

    /**
     * 日租和半日租是包车,没有固定的目的地
     */
    public static boolean isRent(int typeTripNew) {
        return typeTripNew == DAILY_RENT || typeTripNew == HALF_DAY_RENT;
    }
}
