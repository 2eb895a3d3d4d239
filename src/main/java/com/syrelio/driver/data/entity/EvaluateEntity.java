/*
 * Holds rating statistics: counts per star level, order count, two scores and tags.
 */
package com.syrelio.driver.data.entity;

import java.util.List;

/**
 * 评价统计
 */
public class EvaluateEntity {
    public CommonStarCountDtoEntity commonStarCountDto;
    public int orderCount;
    public double score;
    public double scoreOfRecent;
    public List<TagEntity> evaluates;
}
