/*
 * Builds assessment statistics by serializing an AssessmentEntity to JSON with fastjson and
 * parsing that JSON back into this class. Each JSONField name says which key of the entity's JSON
 * fills the field, so a field whose key is absent keeps its default.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.AssessmentEntity;

/**
 * 考核统计信息
 */
public class AssessmentStatisticalVO {

    public static AssessmentStatisticalVO createFrom(
        AssessmentEntity entity) {
        // A null entity yields an instance with zero numbers and null strings instead of null, so
        // callers need no null check.
        if (entity == null) {
            return new AssessmentStatisticalVO();
        }
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, AssessmentStatisticalVO.class);
    }

    /**
     * 订单总数
     */
    @JSONField(name = "allOrderCount")
    public int order_count;

    /**
     * 完成订单数
     */
    @JSONField(name = "successOrderCount")
    public int complete_order_count;

    /**
     * 完单率
     */
    @JSONField(name = "successOrderRate")
    public String order_probability;

    /**
     * 总收入
     */
    @JSONField(name = "incomeFlow")
    public double income_recode;

    /**
     * 投诉数
     */
    @JSONField(name = "complainCnt")
    public int complaints_count;

    /**
     * 总流水
     */
    @JSONField(name = "orderFlow")
    public double order_recode;

    /**
     * 在线时长
     */
    @JSONField(name = "onlineTime")
    public long online_time;

    /**
     * 在途时长
     */
    @JSONField(name = "onserviceTime")
    public long service_time;

    /**
     * 在线里程
     */
    @JSONField(name = "onlineMileage")
    public String online_mileage;

    /**
     * 平均评分
     */
    @JSONField(name = "averageScore")
    public double average_score;


}
