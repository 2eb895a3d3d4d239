/*
 * Splits a millisecond timestamp into local year, month, day and hour, and keeps that timestamp
 * cut back to the start of its hour. getStrTime then renders the day and hour as a zero-padded
 * label.
 */
package com.syrelio.driver.module.vo;

import android.support.annotation.Nullable;

import java.util.Calendar;

/**
 * 时间vo
 */
public class TimeVO {
    public int year;
    public int month;
    public int day;
    public int hour;
    public long timeStmap;

    public TimeVO() {

    }

    @Nullable
    public static TimeVO createFrom(@Nullable Long timeStmapLong) {
        // A null timestamp gives a null VO, not an empty one.
        if(timeStmapLong == null) {
            return null;
        }
        TimeVO timeVO = new TimeVO();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStmapLong);
        timeVO.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January comes back as 0 and is stored as 1.
        timeVO.month = calendar.get(Calendar.MONTH)+1;
        timeVO.day = calendar.get(Calendar.DAY_OF_MONTH);
        timeVO.hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Clearing minute, second and millisecond cuts the time back to the hour. For example,
        // 14:37:12.500 becomes 14:00:00.000, so all times within one hour share one timeStmap.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        timeVO.timeStmap = calendar.getTimeInMillis();
        return timeVO;
    }

    /**
     * 获取格式化的显示时间
     */
    public String getStrTime() {
        StringBuilder builder = new StringBuilder();
        // Example: day 5 and hour 8 give "05日08时".
        if(this.day < 10) {
            builder.append(0);
        }
        builder.append(this.day);
        builder.append("日");
        if(this.hour < 10) {
            builder.append(0);
        }
        builder.append(this.hour);
        builder.append("时");
        return builder.toString();
    }
}
