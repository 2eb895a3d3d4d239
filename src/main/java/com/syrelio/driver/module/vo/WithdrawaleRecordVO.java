/*
 * One withdrawal record built from a WithdrawaleRecordEntity by a JSON round trip. JSONField maps
 * cash, createTime, status and uuid onto money, date, statue and cashUuid.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.WithdrawaleRecordEntity;

/**
 * 提现记录vo
 */
public class WithdrawaleRecordVO {

    //提现的金额
    @JSONField(name = "cash")
    public double money;

    //时间
    @JSONField(name = "createTime")
    public long date;

    //状态
    @JSONField(name = "status")
    public int statue;

    @JSONField(name = "uuid")
    public String cashUuid;

    public WithdrawaleRecordVO() {

    }

    public static WithdrawaleRecordVO createFrom(WithdrawaleRecordEntity orderSummaryEntity) {
        // A null entity gives an empty record: zero amount, time and status, and a null uuid.
        if (orderSummaryEntity == null) {
            return new WithdrawaleRecordVO();
        }
        return JSON.parseObject(JSON.toJSONString(orderSummaryEntity), WithdrawaleRecordVO.class);
    }
}
