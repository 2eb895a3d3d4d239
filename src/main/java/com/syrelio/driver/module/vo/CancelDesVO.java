/*
 * Copies a CancelDesEntity's description and details by a fastjson round trip, matching keys by
 * field name. A null entity gives an instance with both fields null.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.CancelDesEntity;

/**
 * 取消的原因
 */
public class CancelDesVO {

    public static CancelDesVO createFrom(CancelDesEntity entity) {
        if (entity == null) {
            return new CancelDesVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), CancelDesVO.class);
    }

    public String description;

    public String details;
}
