/*
 * Withdrawal detail copied from a WithdrawalDetailsEntity by a fastjson round trip, so the
 * entity's JSON names must match these fields, withrawalWay included. A null entity gives an
 * instance with zero numbers and null strings; auditTime is 0 until the audit is done.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.WithdrawalDetailsEntity;

/**
 * 提现详情
 */
public class WithdrawDetailVO {

    public static WithdrawDetailVO createFrom(WithdrawalDetailsEntity entity) {
        if (entity == null) {
            return new WithdrawDetailVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), WithdrawDetailVO.class);
    }

    /**
     * 提现金额
     */
    public double withdrawalFee;

    /**
     * 提现方式,1:银行卡,2:微信,3:支付宝
     */
    public int withrawalWay;

    /**
     * 手续费
     */
    public double poundage;

    public String withdrawalAccountName;

    public String withdrawalAccount;

    /**
     * 申请时间
     */
    public long applyTime;

    /**
     * 审核时间,未审核时为0
     */
    public long auditTime;

    /**
     * 审核结果,1:审核中,2:成功,3:失败
     */
    public int auditResult;

    public String remark;
}
