/*
 * Turns a CommentEntity into a comment's date and text by a fastjson round trip, reading
 * createTime into date. A null entity gives date 0 and null content.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.CommentEntity;

public class CommentVO {
    public static CommentVO createFrom(CommentEntity entity) {
        if (entity == null) {
            return new CommentVO();
        }
        return JSON.parseObject(JSON.toJSONString(entity), CommentVO.class);
    }

    /**
     * 时间
     */
    @JSONField(name = "createTime")
    public long date;

    /**
     * 留言
     */
    @JSONField(name = "content")
    public String content;
}
