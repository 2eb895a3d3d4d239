/*
 * Withdrawal screen data built from a DriverEntity by a fastjson round trip. The JSONField names
 * map JSON keys onto differently named fields, and the primitive fields stay zero when a key is
 * absent.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.DriverEntity;

import java.io.Serializable;

public class WithdrawalVO implements Serializable {
    @JSONField(name = "balance")
    public double balance;//余额
    @JSONField(name = "percent")
    public double percent;//手续费百分比
    @JSONField(name = "poundageType")
    public int poundageType;//手续费类型
    @JSONField(name = "poundageMoney")
    public double poundageMoney;//手续费金额
    /**
     * The JSON key withdrawalCash fills audit_money, and name fills driverName.
     */
    @JSONField(name = "withdrawalCash")
    public double audit_money;//审核金额
    @JSONField(name = "name")
    public String driverName;//司机名字

    public WithdrawalVO() {
    }

    public static WithdrawalVO createFrom(DriverEntity driverEntity) {
        // A null entity gives a VO with zero balance, fee and amount, and a null name.
        if (driverEntity == null) {
            return new WithdrawalVO();
        }
        return JSON.parseObject(JSON.toJSONString(driverEntity), WithdrawalVO.class);
    }
}
