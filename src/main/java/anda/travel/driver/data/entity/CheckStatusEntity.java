package anda.travel.driver.data.entity;

import anda.travel.utils.NumberUtil;
import anda.travel.utils.TypeUtil;

/**
 * 启动查询状态返回信息
 */
public class CheckStatusEntity {

    public String cityName;
    public String vehicleLevel;
    public float pushDistance;

    public String getCityName() {
        return TypeUtil.a(cityName);
    }

    public String getVehicleLevel() {
        return TypeUtil.a(vehicleLevel);
    }

    /**
     * Converts metres to kilometres, e.g. 2500 becomes 2.5 before formatting.
     */
    public String getPushDistanceWithFormat() {
        try {
            return NumberUtil.a(pushDistance / 1000F);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting throws; the fallback is the fixed text "3".
        return "3";
    }
}
