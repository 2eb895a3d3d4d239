/*
 * Holds one withdrawal-history row: amount, creation time, status and uuid.
 */
package com.syrelio.driver.data.entity;

/**
 * 提现记录
 */
public class WithdrawaleRecordEntity {
    public double cash;
    public long createTime;
    public int status;
    public String uuid;
}
