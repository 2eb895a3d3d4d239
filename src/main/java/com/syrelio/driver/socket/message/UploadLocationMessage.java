/*
 * Carries one position report over the socket. Both constructors set the type to UPLOAD_LOCATION
 * and copy appid from AppConfig.yueyueAppKey, and the long constructor also fills the driver,
 * position, motion, area and status fields in one call. The fields it does not take (orderUuid,
 * passengerUuid, uploadTime, mileage, carLevelType, accuracy and orderStatus) keep their defaults
 * and are set only through their setters. The rest of the class is getters and setters that store
 * values without checks.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * 上报用户位置
 */
public class UploadLocationMessage extends Message {
    /**
     * The no-argument form leaves every field except type and appid at its default: null for the
     * String and boxed fields, zero for the primitives.
     */
    public UploadLocationMessage() {
        super.setType(MessageType.UPLOAD_LOCATION);
        appid = AppConfig.yueyueAppKey;
    }

    /**
     * The arguments come in a different order from the fields, with driverType third. lat, lng and
     * distance are boxed, so null can be passed for them, while angle, speed and elevation are
     * primitives and cannot be null.
     */
    public UploadLocationMessage(String locationUuid, String driverUuid, int driverType, Double distance, Double lat, Double lng,
                                 float angle, float speed, double elevation, String areaCode, int bizStatus, String positionType) {
        super.setType(MessageType.UPLOAD_LOCATION);
        appid = AppConfig.yueyueAppKey;
        this.driverType = driverType;
        this.locationUuid = locationUuid;
        this.driverUuid = driverUuid;
        this.distance = distance;
        this.lat = lat;
        this.lng = lng;
        this.angle = angle;
        this.speed = speed;
        this.elevation = elevation;
        this.areaCode = areaCode;
        this.bizStatus = bizStatus;
        this.positionType = positionType;
    }

    /**
     * 应用标识，跟app的key一致。
     */
    private String appid;

    /**
     * 订单 ID。
     */
    private String orderUuid;

    /**
     * 乘客 ID。
     */
    private String passengerUuid;

    /**
     * 发往时间
     */
    private Long uploadTime;

    /**
     * 上报乘客/司机ID
     */
    private String locationUuid;

    /**
     * 司机ID
     */
    private String driverUuid;

    /**
     * 上报用户角色
     */
    private int driverType;

    /**
     * Stored as given with no range check; it stays 0 when only the no-argument constructor and no
     * setter are used.
     */
    private int bizStatus;
    /**
     * 用户坐标的定位精度。
     */
    private Double distance;

    /**
     * 用户坐标属性：纬度。
     */
    private Double lat;

    /**
     * 用户坐标属性，经度。
     */
    private Double lng;

    /**
     * 用户方向角。
     */
    private float angle;

    /**
     * 公里
     */
    private Double mileage;

    /**
     * 车辆等级
     */
    private int carLevelType;

    /**
     * 用户定位的速度。
     */
    private float speed;

    /**
     * 定位精度。
     */
    private float accuracy;

    /**
     * 用户位置点信息的地区编码
     */
    private String areaCode;

    /**
     * 实时海拔。
     */
    private double elevation;

    /**
     * 订单状态
     */
    private Integer orderStatus;

    /**
     * 定位类型
     */
    private String positionType;

    public float getAccuracy() {
        return accuracy;
    }

    public float getAngle() {
        return angle;
    }

    public String getAppid() {
        return appid;
    }
    public String getAreaCode() {
        return areaCode;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public int getCarLevelType() {
        return carLevelType;
    }

    /**
     * Boxed getters such as this one can return null when the value was never set, unlike the
     * primitive getters, which return 0.
     */
    public Double getDistance() {
        return distance;
    }

    public int getDriverType() {
        return driverType;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    /**
     * Primitive double, so an unset elevation and a real elevation of zero both read as 0.0.
     */
    public double getElevation() {
        return elevation;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getLocationUuid() {
        return locationUuid;
    }

    public Double getMileage() {
        return mileage;
    }

    /**
     * No constructor sets the order status, so this is null until setOrderStatus is called.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getPassengerUuid() {
        return passengerUuid;
    }

    public String getPositionType() {
        return positionType;
    }

    public float getSpeed() {
        return speed;
    }



    /**
     * No constructor fills the time, so this stays null until setUploadTime is called.
     */
    public Long getUploadTime() {
        return uploadTime;
    }

    /**
     * This setter is the only way to set accuracy; the long constructor takes distance instead,
     * and the two are separate fields.
     */
    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    public void setCarLevelType(int carLevelType) {
        this.carLevelType = carLevelType;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setLocationUuid(String locationUuid) {
        this.locationUuid = locationUuid;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
