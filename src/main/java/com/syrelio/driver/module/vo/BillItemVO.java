/*
 * Converts a BillItemEntity into a bill line by a fastjson round trip. A null entity gives an
 * all-default instance.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.BillItemEntity;

public class BillItemVO {

    public static BillItemVO createFrom(BillItemEntity entity) {
        if (entity == null) {
            return new BillItemVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), BillItemVO.class);
    }

    /**
     * 时间
     */
    @JSONField(name = "createTime")
    public long time;

    /**
     * 显示的收入
     */
    @JSONField(name = "money")
    public double money;

    /**
     * 类型
     */
    @JSONField(name = "type")
    public int type;

    /**
     * remark and signedMoney carry no JSONField name, so they are filled only from keys with these
     * exact names.
     */
    public String remark;
    public String signedMoney;
}
