/*
 * Holds one message-center entry copied from a MessageEntity by a fastjson round trip. Every
 * JSONField name here equals its field name, so keys map one to one. The entry carries creator and
 * updater with their times, the title and content, type, send type, send object and business type,
 * a linked object id, a send time, a link, a target driver's name and mobile, and a read time. The
 * class is Serializable.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.MessageEntity;

import java.io.Serializable;

/**
 * 消息中心
 */
public class MessageVO implements Serializable {

    public static MessageVO createFrom(MessageEntity entity) {
        // A null entity gives an instance with null strings and zero in every numeric field, times
        // included.
        if (entity == null) {
            return new MessageVO();
        }
        // The result is a fresh object holding only strings and primitives, so later changes to
        // the entity do not reach it.
        return JSON.parseObject(JSON.toJSONString(entity), MessageVO.class);
    }

    /**
     * 唯一标识
     */
    @JSONField(name = "uuid")
    public String uuid;

    /**
     * 创建者编号
     */
    @JSONField(name = "creator")
    public String creator;

    /**
     * 公司编号
     */
    @JSONField(name = "companyUuid")
    public String companyUuid;

    /**
     * 创建的创建时间
     */
    @JSONField(name = "createTime")
    public long createTime;

    /**
     * 更新者编号
     */
    @JSONField(name = "updater")
    public String updater;

    /**
     * 更新时间
     */
    @JSONField(name = "updateTime")
    public long updateTime;

    /**
     * 标题
     */
    @JSONField(name = "title")
    public String title;

    /**
     * 内容
     */
    @JSONField(name = "content")
    public String content;

    /**
     * 消息类型
     */
    @JSONField(name = "type")
    public int type;

    /**
     * 发送类型
     */
    @JSONField(name = "sendType")
    public int sendType;

    /**
     * 发送对象
     */
    @JSONField(name = "sendObject")
    public int sendObject;

    /**
     * 业务的类型
     */
    @JSONField(name = "businessType")
    public int businessType;

    /**
     * 对应的对象ID
     */
    @JSONField(name = "objectUuid")
    public String objectUuid;

    /**
     * 通知时间
     */
    @JSONField(name = "sendTime")
    public long sendTime;

    /**
     * 通知文件的路径
     */
    @JSONField(name = "linkUrl")
    public String linkUrl;

    /**
     * 消息代理商编号
     */
    @JSONField(name = "agentUuid")
    public String agentUuid;

    /**
     * 状态
     */
    @JSONField(name = "status")
    public int status;

    /**
     * 目标的司机名称
     */
    @JSONField(name = "targetName")
    public String targetName;

    /**
     * 目标的司机电话
     */
    @JSONField(name = "targetDriverMobile")
    public String targetDriverMobile;

    /**
     * 目标的appid
     */
    @JSONField(name = "appid")
    public String appid;

    /**
     * 目标的push
     */
    @JSONField(name = "push")
    public String push;

    /**
     * pic
     */
    @JSONField(name = "pic")
    public String pic;

    /**
     * 阅读日期
     */
    @JSONField(name = "readTime")
    public long readTime;
}
