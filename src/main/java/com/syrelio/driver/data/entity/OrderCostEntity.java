package com.syrelio.driver.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单费用,可经Intent传给费用明细页面
 */
public class OrderCostEntity implements Serializable {
    /**
     * 总价
     */
    public double totalFare;
    /**
     * 计费项
     */
    public List<OrderCostItemEntity> costItems;
}
