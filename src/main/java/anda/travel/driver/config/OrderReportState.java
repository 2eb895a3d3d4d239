/*
 * Holds the fixed Chinese status strings that describe how an order broadcast turned out: success,
 * settings mismatch, order in progress, another broadcast running, or off work.
 */
package anda.travel.driver.config;

public class OrderReportState {

    /**
     * 播报成功
     */
    public static final String SUCCESS = "播报成功";
    /**
     * 接单设置不符
     */
    public static final String SETTING_NO_FIT = "接单设置不符";
    /**
     * 有订单进行中
     */
    public static final String ONGOING_ORDER = "有订单进行";
    /**
     * 有订单正在进行播报
     */
    public static final String REPORTING = "有订单播报";
    /**
     * 收车
     */
    public static final String OFF_WORK = "收车状态";

}
