/*
 * Plain field holder for one message: ids of creator, company, updater and agent; times of
 * creation, update, sending and reading; title and content; type codes; link; target name and
 * mobile; and push and picture text.
 */
package com.syrelio.driver.data.entity;

/**
 * 消息
 */
public class MessageEntity {
    public String uuid;
    public String creator;
    public String companyUuid;
    public long createTime;
    public String updater;
    public long updateTime;
    public String title;
    public String content;
    /**
     * 消息类型
     */
    public int type;
    /**
     * 发送类型,1:文本,2:链接
     */
    public int sendType;
    public int sendObject;
    public int businessType;
    public String objectUuid;
    public long sendTime;
    public String linkUrl;
    public String agentUuid;
    /**
     * 状态
     */
    public int status;
    public String targetName;
    public String targetDriverMobile;
    public String appid;
    public String push;
    public String pic;
    public long readTime;
}
