/*
 * Serializable passenger data whose only logic cuts the mobile number down to its last four
 * characters for display.
 */
package com.syrelio.driver.module.vo;

import java.io.Serializable;

public class PassengerVO implements Serializable {

    public String uuid; // 乘客UUID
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

    public PassengerVO() {
    }

    /**
     * 显示乘客电话的后四位
     */
    public String getPassengerPhoneEnd() {
        if(mobile == null) {
            return "";
        }
        // Example: "12345678" has length 8, so substring(4, 8) gives "5678". Numbers of four or
        // fewer characters are returned whole.
        return mobile.length() <= 4 ? mobile : mobile.substring(mobile.length()-4,mobile.length());
    }

}
