/*
 * Holds a passenger of an order in public fields; the boxed numbers stay null when a value is
 * absent.
 */
package com.syrelio.driver.data.entity;

/**
 * 订单中的乘客,字段与PassengerVO相同
 */
public class PassengerEntity {
    public String uuid;
    public Integer status;
    public String abortRemark;
    public Double balance;
    public String face;
    public Integer isFirst;
    public String mobile;
    public String nickname;
    public Integer orderCount;
    public Integer point;
    public Integer sex;
    public String token;
}
