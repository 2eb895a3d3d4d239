/*
 * Builds the home page summary of completed orders, income, online time and current order. A
 * HomeEntity is copied field by field, while a HomePageEntity goes through a fastjson round trip.
 * getStrOnlineTime formats the online time as hours and minutes, and getList wraps the single
 * current order in a list.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.HomeEntity;
import com.syrelio.driver.data.entity.HomePageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页中的自由约实体
 */
public class HomePageVO {

    /**
     * 秒
     */
    private static final int MINUTE = 60;
    /**
     * 秒
     */
    private static final int HOUR = 3600;


    public static HomePageVO createFrom(HomeEntity entity) {
        HomePageVO vo = new HomePageVO();
        if (entity != null) {
            vo.orderCount = entity.totalOrderDone;
            vo.orderIncome = entity.totalIncome;
            vo.onlineTime = entity.onWorkTime;
            // A null orderList stays null instead of going through HomePageOrderVO.createFrom,
            // which would build an empty order and make getList return one item.
            vo.orderList = entity.orderList == null ? null : HomePageOrderVO.createFrom(entity.orderList);
        }
        return vo;

    }

    public static HomePageVO createFrom(HomePageEntity entity) {
        if (entity == null) {
            return new HomePageVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), HomePageVO.class);
    }

    /**
     * 完单数
     */
    public Integer orderCount;

    /**
     * 总收入
     */
    public Double orderIncome;

    /**
     * 在线时长
     */
    public Long onlineTime;

    /**
     * 当前接单
     */
    public HomePageOrderVO orderList;

    public String getStrOnlineTime() {
        String time = "00:00";
        //显示时间
        if (onlineTime != null && onlineTime >= 1000) {
            int view = (int) (onlineTime / 1000);


            int hour = view / HOUR;
            int minute = view % HOUR / MINUTE;

            StringBuilder showText = new StringBuilder();
            if (hour < 10) {
                showText.append("0");
            }
            showText.append(hour);
            showText.append(":");
            if (minute < 10) {
                showText.append("0");
            }
            showText.append(minute);
            time = showText.toString();
        }
        return time;
    }

    /**
     * A new list is built on each call, holding the current order or nothing.
     */
    public List<HomePageOrderVO> getList() {
        ArrayList<HomePageOrderVO> orders = new ArrayList<>();
        if (orderList != null) {
            orders.add(orderList);
        }
        return orders;
    }
}
