/*
 * Holds one order shown on the home page, copied from a HomePageOrderEntity by a fastjson round
 * trip that matches keys by field name. Its fields are boxed, so a missing key leaves null. The
 * getters below give callers non-null values through TypeUtils.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.cynemex.utils.TypeUtils;
import com.syrelio.driver.data.entity.HomePageOrderEntity;

/**
 * 首页中的代接实体
 */
public class HomePageOrderVO {


    public static HomePageOrderVO createFrom(HomePageOrderEntity entity) {
        if (entity == null) {
            return new HomePageOrderVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), HomePageOrderVO.class);
    }

    /**
     * 订单uuid
     */
    public String uuid;

    /**
     * 出发地址
     */
    public String originAddress;

    /**
     * 出发时间
     */
    public Long deparTime;

    /**
     * 实际乘车人数
     */
    public String actualPasNum;

    public Integer typeTime;

    public Integer subStatus;

    /**
     * 订单价格
     */
    public Double totalFare;

    /**
     * 目的地址
     */
    public String destAddress;

    public Integer typeTrip;


    /**
     * 获得出发时间
     */
    public long getDepartTime() {
        // Returns deparTime passed through TypeUtils.longOrZero rather than the boxed value.
        return TypeUtils.longOrZero(deparTime);
    }

    public String getDestAddress() {
        return TypeUtils.stringOrEmpty(destAddress);
    }

    public String getOriginAddress() {
        return TypeUtils.stringOrEmpty(originAddress);
    }
}
