/*
 * Holds a rules title and content. Its createFrom builds a MyWalletVO, not a RulesVO, from a
 * DriverEntity by JSON round trip, and returns an empty MyWalletVO for null.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.DriverEntity;

public class RulesVO {
    public String title;
    public String content;

    public RulesVO() {

    }

    public static MyWalletVO createFrom(DriverEntity DriverEntity) {
        if (DriverEntity == null) {
            return new MyWalletVO();
        }
        return JSON.parseObject(JSON.toJSONString(DriverEntity), MyWalletVO.class);
    }
}
