package com.syrelio.driver.data.entity;

/**
 * 首页数据
 */
public class HomeEntity {
    /**
     * 今日完单数
     */
    public Integer totalOrderDone;
    /**
     * 今日收入
     */
    public Double totalIncome;
    /**
     * 今日在线时长,毫秒
     */
    public Long onWorkTime;
    /**
     * 当前订单,没有时为null
     */
    public HomePageOrderEntity orderList;
}
