/*
 * Public fields holding an order's identity, status codes, trip and time types, origin and
 * destination with coordinates, departure time, planned distance, fares, remark, passenger data
 * and whether payment may be prompted, plus one status test.
 */
package com.syrelio.driver.data.entity;

/**
 * 订单详情,由OrderVO按同名字段读出
 */
public class OrderEntity {
    public String uuid;
    public String orderNo;
    /**
     * 主状态,2:进行中,3:未支付,4:已支付,5:已取消
     */
    public Integer mainStatus;
    /**
     * 子状态,200:未开始,210:去接乘客,220:等待乘客,300:行程中,400:到达目的地
     */
    public Integer subStatus;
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
    public Long deparTime;
    /**
     * 预估里程(公里)
     */
    public String planTrip;
    public Double totalFare;
    /**
     * 服务费
     */
    public Double tip;
    public String remark;
    public String title;
    /**
     * 1:可以提醒乘客支付
     */
    public Integer canHurryPay;
    /**
     * 实际乘车人电话
     */
    public String actualPasMob;
    public PassengerEntity passenger;

    /**
     * 去接乘客、等待乘客和行程中的订单在进行中页面上处理
     */
    public boolean isOrderOngoing() {
        // The null checks come first because the statuses are boxed and unboxing null would throw.
        // E.g. main 2 with sub 300 gives true; main 2 with sub 200, or main 3, gives false.
        return mainStatus != null && mainStatus == 2 && subStatus != null
                && (subStatus == 210 || subStatus == 220 || subStatus == 300);
    }
}
