/*
 * Holds one bill line: time, amount, type, remark and signed amount.
 */
package com.syrelio.driver.data.entity;

/**
 * 账单明细
 */
public class BillItemEntity {
    public long createTime;
    public double money;
    public int type;
    public String remark;
    public String signedMoney;
}
