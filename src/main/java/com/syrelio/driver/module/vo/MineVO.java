/*
 * Picks driver and vehicle fields out of a DriverEntity by a fastjson round trip. plateNum fills
 * licencePlate, name fills driverName and face fills driverAvatar, while the other fields keep
 * their key names. A null entity gives an all-null instance.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.DriverEntity;

/**
 * 我的
 */
public class MineVO {

    public static MineVO createFrom(DriverEntity entity) {
        if (entity == null) {
            return new MineVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), MineVO.class);
    }

    /**
     * 车牌号
     */
    @JSONField(name = "plateNum")
    public String licencePlate;

    @JSONField(name = "shortName")
    public String shortName;

    /**
     * 车颜色
     */
    @JSONField(name = "carColor")
    public String carColor;

    @JSONField(name = "carLevelName")
    public String carLevelName;

    /**
     * 名字
     */
    @JSONField(name = "name")
    public String driverName;

    /**
     * 汽车品牌
     */
    @JSONField(name = "brandName")
    public String brandName;

    /**
     * 头像
     */
    @JSONField(name = "face")
    public String driverAvatar;
}
