/*
 * Holds one order summary for display, filled from an OrderSummaryEntity by a fastjson round trip,
 * so values carry over by JSON property name and anything unmatched keeps its default. Some
 * getters turn null boxed values into zero for callers that need primitives. tripType maps a trip
 * type and a time type to a string resource id for the order tag.
 */
package com.syrelio.driver.module.vo;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.OrderSummaryEntity;

public class OrderSummaryVO {
    public String uuid;

    @Nullable
    public Integer subStatus;
    @Nullable
    public Integer mainStatus;
    //计划的里程
    @Nullable
    public Double planTrip;
    //用车时间类型,1:即时
    @Nullable
    public Integer typeTime;

    public int typeTimeNew;
    //预计的下车地点
    public String destAddress;
    //预计的上车地点
    public String originAddress;

    //出发时间
    public Long deparTime;

    //总价
    public Double totalFare;

    @Nullable
    public Integer actualPasNum;//　实际乘客数量

    /**
     * 订单类型:1:用车,2:日租,3:半日租,4:送机,5:接机
     */
    @Nullable
    public Integer typeTrip;

    public int typeTripNew;

    @Nullable
    public Integer typeModule;

    public OrderSummaryVO() {
    }

    /**
     * A null entity gives an empty VO with every field at its default instead of null, so callers
     * need no null check.
     */
    public static OrderSummaryVO createFrom(OrderSummaryEntity orderSummaryEntity) {
        if (orderSummaryEntity == null) {
            return new OrderSummaryVO();
        }
        return JSON.parseObject(JSON.toJSONString(orderSummaryEntity), OrderSummaryVO.class);
    }

    /**
     * Returns 0 for any typeTrip outside 1 to 5. Both arguments are unboxed, so typeTrip must be
     * non-null, and typeTime must be non-null when typeTrip is 1. Example: (1, 1) gives
     * tag_rightnow, (1, 2) gives tag_appintment, and (4, anything) gives tag_airport_drop_off.
     */
    public static int tripType(Integer typeTrip, Integer typeTime) {
        int id = 0;
        switch (typeTrip) {
            case 1:
                id = typeTime == 1 ? R.string.tag_rightnow : R.string.tag_appintment;
                break;
            case 2:
                id = R.string.tag_daily_rent;
                break;
            case 3:
                id = R.string.tag_half_day_rent;
                break;
            case 4:
                id = R.string.tag_airport_drop_off;
                break;
            case 5:
                id = R.string.tag_airport_pickup;
                break;
        }
        return id;
    }

    /**
     * A missing departure time reads as 0 milliseconds.
     */
    public long getDepartTime() {
        return deparTime == null ? 0 : deparTime;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public Double getPlanTrip() {
        return planTrip == null ? 0 : planTrip;
    }

    public Integer getTypeTime() {
        return typeTime == null ? 0 : typeTime;
    }
}
