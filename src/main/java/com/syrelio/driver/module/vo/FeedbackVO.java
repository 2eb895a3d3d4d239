/*
 * Turns a FeedBackEntity into a feedback title, content and reply by a fastjson round trip. A null
 * entity gives an instance with null strings.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.FeedBackEntity;

/**
 * 反馈信息
 */

public class FeedbackVO {

    public static FeedbackVO createFrom(FeedBackEntity entity) {
        if (entity == null) {
            return new FeedbackVO();
        }

        return JSON.parseObject(JSON.toJSONString(entity), FeedbackVO.class);
    }
    /*展开*/
    public boolean isOpen;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "content")
    public String content;

    /**
     * Filled from the entity's replyContent key.
     */
    @JSONField(name = "replyContent")
    public String reply;
}
