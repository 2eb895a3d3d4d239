/*
 * Holds one cost item's name and fare, Serializable like OrderCostEntity.
 */
package com.syrelio.driver.data.entity;

import java.io.Serializable;

/**
 * 一项计费
 */
public class OrderCostItemEntity implements Serializable {
    public String name;
    public double fare;
}
