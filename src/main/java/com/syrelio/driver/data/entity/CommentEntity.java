/*
 * Holds one passenger comment as its creation time and text.
 */
package com.syrelio.driver.data.entity;

/**
 * 乘客评价留言
 */
public class CommentEntity {
    public long createTime;
    public String content;
}
