/*
 * Holds the driver's order-listening settings. The getters turn the appointment window strings
 * into millisecond Longs, or null when a bound is unset.
 */
package com.syrelio.driver.data.entity;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 听单设置
 */
public class OrderListenerEntity {
    /**
     * 听单类型
     */
    public int remindType;
    /**
     * 预约单的开始、结束时间,毫秒;未设置时为空
     */
    public String appointTimeStart;
    public String appointTimeEnd;

    public int getRemindType() {
        return remindType;
    }

    @Nullable
    public Long getStartTime() {
        // Null or empty text gives null. Text that is not a whole number makes Long.valueOf throw
        // NumberFormatException.
        return TextUtils.isEmpty(appointTimeStart) ? null : Long.valueOf(appointTimeStart);
    }

    @Nullable
    public Long getEndTime() {
        return TextUtils.isEmpty(appointTimeEnd) ? null : Long.valueOf(appointTimeEnd);
    }
}
