/*
 * Turns a GrabOrderEntity into a grab-order entry by a fastjson round trip. It maps the origin and
 * destination city and business circle keys onto startCity, startArea, endCity and endArea. The
 * class is Serializable, and a null entity gives an instance with null strings and zero numbers.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.GrabOrderEntity;

import java.io.Serializable;

/**
 * 抢单类型实体
 */

public class GrabOrderVO implements Serializable {

    public static GrabOrderVO createFrom(GrabOrderEntity entity) {
        if (entity == null) {
            return new GrabOrderVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), GrabOrderVO.class);
    }

    /**
     * 唯一标识
     */
    @JSONField(name = "uuid")
    public String uuid;

    /**
     * 出发城市(始)
     */
    @JSONField(name = "originCity")
    public String startCity;

    /**
     * 出发商圈(始)
     */
    @JSONField(name = "originBuscircle")
    public String startArea;

    /**
     * 目的城市(终)
     */
    @JSONField(name = "destCity")
    public String endCity;

    /**
     * 目的商圈(终)
     */
    @JSONField(name = "destBuscircle")
    public String endArea;

    /**
     * 出发时间
     */
    @JSONField(name = "deparTime")
    public long time;

    /**
     * 价格
     */
    @JSONField(name = "routeFare")
    public double  price;

    /**
     * 乘客人数
     */
    @JSONField(name = "pasNum")
    public int pasNum;

    /**
     * 座位
     */
    @JSONField(name = "seat")
    public int seat;

    /**
     * 已预定的座位
     */
    @JSONField(name = "resSeat")
    public int resSeat;

    /**
     * Has no JSONField name, so only a key named typeTime fills it; otherwise it stays 0.
     */
    public int typeTime;

    @JSONField(name = "routeUuid")
    public String routeUuid;
}
