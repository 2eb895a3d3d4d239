/*
 * Order detail copied from an OrderEntity by a fastjson round trip, so fields match by JSON name
 * and anything unmatched stays null or zero. The getters turn raw fields into display values: map
 * points that exist only when both coordinates do, the last four digits of phone numbers, a
 * formatted departure time and a tip string that is empty when there is no tip.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.DateUtil;
import com.syrelio.driver.data.entity.OrderEntity;

/**
 * 订单详情
 */
public class OrderVO {

    /**
     * A null entity yields an empty OrderVO, with null boxed fields and 0 in typeTime and
     * typeInteractive, so callers get an object rather than null.
     */
    public static OrderVO createFrom(OrderEntity entity) {
        if (entity == null) {
            return new OrderVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), OrderVO.class);
    }

    public String orderNo;

    /**
     * 主状态,3:未支付,4:已支付,5:已取消
     */
    public Integer mainStatus;

    /**
     * 子状态,200:未开始,210:去接乘客,220:等待乘客,300:行程中,400:到达目的地
     */
    public Integer subStatus;

    /**
     * 3、4没有固定的目的地
     */
    public int typeTime;

    /**
     * 用车时间类型,1:即时
     */
    public Integer typeTimeNew;

    /**
     * 订单类型,见TypeTripNew
     */
    public Integer typeTripNew;

    /**
     * 2:抢单
     */
    public int typeInteractive;

    public String originAddress;
    public String originDetailAddress;
    public Double originLat;
    public Double originLng;

    public String destAddress;
    public String destDetailAddress;
    public Double destLat;
    public Double destLng;

    //出发时间
    public Long deparTime;

    //预估里程(公里)
    public String planTrip;

    //总价
    public Double totalFare;

    //服务费
    public Double tip;

    public String remark;

    //包车的标题
    public String title;

    /**
     * 1:可以提醒乘客支付
     */
    public Integer canHurryPay;

    //实际乘车人电话
    public String actualPasMob;

    public PassengerVO passenger;

    /**
     * Null unless both coordinates are set.
     */
    public LatLng getOriginLatLng() {
        if (originLat != null && originLng != null) {
            return new LatLng(originLat, originLng);
        }
        return null;
    }

    public LatLng getDestLatLng() {
        if (destLat != null && destLng != null) {
            return new LatLng(destLat, destLng);
        }
        return null;
    }

    public String getActualPasMob() {
        return actualPasMob;
    }

    /**
     * 实际乘车人电话的后四位
     */
    public String getActualPasMobEnd() {
        if (actualPasMob == null) {
            return "";
        }
        // Keeps the last four characters, e.g. "12345678" gives "5678"; a value of four or fewer
        // characters comes back whole.
        return actualPasMob.length() <= 4 ? actualPasMob : actualPasMob.substring(actualPasMob.length() - 4);
    }

    /**
     * 下单乘客的电话
     */
    public String getPassengerPhone() {
        // Only the passenger is null-checked: a passenger whose mobile is null still yields null
        // here.
        return passenger == null ? "" : passenger.mobile;
    }

    public String getPassengerPhoneEnd() {
        return passenger == null ? "" : passenger.getPassengerPhoneEnd();
    }

    /**
     * Unlike the phone getters, this gives null rather than an empty string when there is no
     * passenger.
     */
    public String getPassengerUuid() {
        return passenger == null ? null : passenger.uuid;
    }

    public String getStrDepartTime() {
        return DateUtil.formatDateTime(deparTime);
    }

    /**
     * 服务费,没有时为空字符串
     */
    public String getStrTip() {
        // A missing tip and a tip of exactly 0 both give ""; tip == 0 unboxes tip, so the null
        // check has to come first.
        if (tip == null || tip == 0) {
            return "";
        }
        // One decimal place in the device's default locale, e.g. 12.0 becomes "12.0".
        return String.format("%.01f", tip);
    }
}
