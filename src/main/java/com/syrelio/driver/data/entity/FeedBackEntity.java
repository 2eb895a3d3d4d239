/*
 * Holds one feedback item: its title, content and reply.
 */
package com.syrelio.driver.data.entity;

/**
 * 意见反馈
 */
public class FeedBackEntity {
    public String title;
    public String content;
    public String replyContent;
}
