/*
 * Holds one withdrawal request: amount, poundage, target account, apply and audit times, and the
 * audit result with its remark.
 */
package com.syrelio.driver.data.entity;

/**
 * 提现详情
 */
public class WithdrawalDetailsEntity {
    public double withdrawalFee;
    /**
     * 1:银行卡,2:微信,3:支付宝
     */
    public int withrawalWay;
    public double poundage;
    public String withdrawalAccountName;
    public String withdrawalAccount;
    public long applyTime;
    public long auditTime;
    /**
     * 1:审核中,2:成功,3:失败
     */
    public int auditResult;
    public String remark;
}
