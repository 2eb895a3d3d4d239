/*
 * Builds a driver's evaluation summary from an EvaluateEntity by a fastjson round trip. The
 * JSONField names pick the entity keys, so orderCount fills cumulativeOrder and scoreOfRecent
 * fills averageScore.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.CommonStarCountDtoEntity;
import com.syrelio.driver.data.entity.EvaluateEntity;

import java.util.List;

public class EvaluationVO {

    public static EvaluationVO createFrom(EvaluateEntity entity) {
        if (entity == null) {
            return new EvaluationVO();
        }
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, EvaluationVO.class);
    }

    @JSONField(name = "commonStarCountDto")
    public CommonStarCountDtoEntity commonStarCountDto;

    /**
     * 累计完成订单数
     */
    @JSONField(name = "orderCount")
    public int cumulativeOrder;

    /**
     * 累计评分
     */
    @JSONField(name = "score")
    public double cumulativeScore;

    /**
     * 近期评分
     */
    @JSONField(name = "scoreOfRecent")
    public double averageScore;

    /**
     * Each element of the evaluates array is parsed into a TagVO. A missing key leaves the list
     * null, not empty.
     */
    @JSONField(name = "evaluates")
    public List<TagVO> tags;
}
