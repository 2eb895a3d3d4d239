/*
 * Plain data carrier implementing Body that holds an order id, a driver id, a channel response
 * status, the driver's operation result and a remark, filled through a constructor or setters and
 * read back through getters.
 */
package anda.travel.driver.client.message.body;

import anda.travel.driver.client.message.Body;

/**
 * 抢单请求
 */
public class OrderResponseBody implements Body {
    /**
     * 订单号
     */
    private String orderUuid;

    /**
     * 司机编号
     */
    private String driverUuid;

    /**
     * 业务响应状态 信道返回
     */
    private Integer radioStatus;

    /**
     * 司机操作结果
     */
    private Integer driverOperateResult;

    /**
     * 备注
     */
    private String remark;

    /**
     * Leaves every field null, so each value must be set through its setter before it is read.
     */
    public OrderResponseBody() {

    }

    /**
     * The driver operation result is not among these arguments and stays null until
     * setDriverOperateResult is called.
     */
    public OrderResponseBody(String orderUuid, String driverUuid, Integer radioStatus, String
            remark) {
        this.orderUuid = orderUuid;
        this.driverUuid = driverUuid;
        this.radioStatus = radioStatus;
        this.remark = remark;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public Integer getRadioStatus() {
        return radioStatus;
    }

    public void setRadioStatus(Integer radioStatus) {
        this.radioStatus = radioStatus;
    }

    public Integer getDriverOperateResult() {
        return driverOperateResult;
    }

    public void setDriverOperateResult(Integer driverOperateResult) {
        this.driverOperateResult = driverOperateResult;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
