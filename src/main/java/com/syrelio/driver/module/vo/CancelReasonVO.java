/*
 * Copies a CancelReasonEntity's tagName and uuid by a fastjson round trip, matching keys by field
 * name. A null entity gives an instance with both fields null.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.CancelReasonEntity;

public class CancelReasonVO {

    public static CancelReasonVO createFrom(CancelReasonEntity entity) {
        if (entity == null) {
            return new CancelReasonVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), CancelReasonVO.class);
    }

    public String tagName;

    public String uuid;

}
