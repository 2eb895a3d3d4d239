/*
 * Reads balance, withdrawal permission and poundage title out of a DriverEntity by a fastjson
 * round trip; MineVO is built from the same entity type.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.DriverEntity;

/**
 * 我的钱包
 */
public class MyWalletVO {

    public static MyWalletVO createFrom(DriverEntity entity) {
        // A null entity gives balance 0 and a null canWishdraw, which is boxed so that an absent
        // value stays distinct from 0.
        if (entity == null) {
            return new MyWalletVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), MyWalletVO.class);
    }

    /**
     * 余额
     */
    @JSONField(name = "balance")
    public double balance;

    /**
     * 是否允许用户提现
     */
    @JSONField(name = "canWishdraw")
    public Integer canWishdraw;

    /**
     * 提现规则
     */
    @JSONField(name = "poundageTitle")
    public String poundageTitle;
}
