/*
 * Holds the number of ratings at each star level, one to five.
 */
package com.syrelio.driver.data.entity;

/**
 * 各星级的评价数
 */
public class CommonStarCountDtoEntity {
    public int starOne;
    public int starTwo;
    public int starThree;
    public int starFour;
    public int starFive;
}
