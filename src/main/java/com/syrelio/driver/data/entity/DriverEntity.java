/*
 * Plain field holder for driver data: identity and token, first-login flag, name and face, car
 * plate, colour, brand and level. It also holds wallet figures: balance, withdrawal permission,
 * fee rule, fee amount or percentage, and pending withdrawal.
 */
package com.syrelio.driver.data.entity;

/**
 * 司机信息,登录和获取用户信息时返回
 */
public class DriverEntity {
    public String uuid;
    public String token;
    /**
     * 是否首次登录,见LoginStatus
     */
    public int isFirst;
    public String name;
    public String face;
    /**
     * 车牌号
     */
    public String plateNum;
    public String shortName;
    public String carColor;
    public String brandName;
    public int carLevelType;
    public String carLevelName;
    /**
     * 余额
     */
    public double balance;
    /**
     * 是否允许提现,1:允许
     */
    public Integer canWishdraw;
    /**
     * 提现规则
     */
    public String poundageTitle;
    /**
     * 手续费类型
     */
    public int poundageType;
    /**
     * 手续费金额
     */
    public double poundageMoney;
    /**
     * 手续费百分比
     */
    public double percent;
    /**
     * 审核中的提现金额
     */
    public double withdrawalCash;
}
