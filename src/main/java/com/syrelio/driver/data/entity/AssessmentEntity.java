/*
 * Plain field holder of assessment figures: order counts and rate, income, complaints, online and
 * service time, mileage and score.
 */
package com.syrelio.driver.data.entity;

/**
 * 考核统计
 */
public class AssessmentEntity {
    public int allOrderCount;
    public int successOrderCount;
    public String successOrderRate;
    public double incomeFlow;
    public int complainCnt;
    public double orderFlow;
    public long onlineTime;
    public long onserviceTime;
    public String onlineMileage;
    public double averageScore;
}
