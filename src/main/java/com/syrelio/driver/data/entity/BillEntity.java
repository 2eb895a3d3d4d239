/*
 * Holds a bill's total as text and its list of items.
 */
package com.syrelio.driver.data.entity;

import java.util.List;

/**
 * 账单
 */
public class BillEntity {
    public String total;
    public List<BillItemEntity> list;
}
