/*
 * FAQ entry copied from a ProblemEntity by a fastjson round trip, so fields match by their JSON
 * names, title and link_url; a null entity gives an empty FaqVO.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.ProblemEntity;

import java.io.Serializable;

/**
 * 常见问题,经Intent传给问题详情页
 */
public class FaqVO implements Serializable {

    public static FaqVO createFrom(ProblemEntity entity) {
        if (entity == null) {
            return new FaqVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), FaqVO.class);
    }

    public String title;

    /**
     * 问题详情页的地址
     */
    public String link_url;
}
