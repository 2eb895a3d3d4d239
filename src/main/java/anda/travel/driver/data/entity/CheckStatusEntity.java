/*
 * Carries start-up status values and gives null-safe string getters.
 */
package anda.travel.driver.data.entity;

import com.cynemex.utils.TypeUtils;

/**
 * 启动查询状态返回信息
 */
public class CheckStatusEntity {

    public String cityName;
    public String vehicleLevel;
    public float pushDistance;

    public String getCityName() {
        return TypeUtils.stringOrEmpty(cityName);
    }

    public String getVehicleLevel() {
        return TypeUtils.stringOrEmpty(vehicleLevel);
    }

    public String getPushDistanceWithFormat() {
        try {
            // The float is divided by 1000 before formatting, so 2500 becomes 2.5; if anything
            // throws, the string "3" is returned.
            return TypeUtils.formatOneDecimal((double) (pushDistance / 1000F));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "3";
    }
}
