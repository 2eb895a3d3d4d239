/*
 * Converts a BillEntity to a total plus bill lines by a fastjson round trip. A null entity gives
 * an empty instance.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.BillEntity;

import java.util.List;

public class BillVO {

    public static BillVO createFrom(BillEntity entity) {
        if (entity == null) {
            return new BillVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), BillVO.class);
    }

    /**
     * 总收入
     */
    @JSONField(name = "total")
    public String total;

    /**
     * Each element is parsed with BillItemVO's own key mappings.
     */
    @JSONField(name = "list")
    public List<BillItemVO> bills;
}
