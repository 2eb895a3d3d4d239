/*
 * Holds a complaint tag, filled from a ComplainEntity by a fastjson round trip or built directly
 * from a name.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.ComplainEntity;

/**
 * 投诉
 */
public class ComplainVO {

    public static ComplainVO createFrom(ComplainEntity entity) {
        if (entity == null) {
            return new ComplainVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), ComplainVO.class);
    }

    public String tagName;

    public String uuid;

    /**
     * Needed because declaring the String constructor removes the implicit default one, which
     * createFrom uses.
     */
    public ComplainVO() {
    }

    public ComplainVO(String name) {
        tagName = name;
    }
}
