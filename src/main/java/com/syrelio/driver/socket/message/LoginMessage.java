/*
 * Login message for the socket channel. The constructor fixes the type to LOGIN, copies appid from
 * AppConfig.yueyueAppKey and records the sender role; the token is set separately through the
 * overridden token accessors.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * Login handshake message; the sender role travels in from and appid always starts as
 * AppConfig.yueyueAppKey.
 */
public class LoginMessage extends Message {
    /**
     * Sender roles a login can declare; one of them is stored in from.
     */
    public enum From {
        /**
         * 乘客
         */
        PASSENGER,

        /**
         * 司机
         */
        DRIVER,

        /**
         * server
         */
        SERVER
    }

    public LoginMessage(LoginMessage.From from) {
        super.setType(MessageType.LOGIN);
        appid = AppConfig.yueyueAppKey;
        this.from = from;
    }

    /**
     * 应用标识，跟app的key一致。
     */
    private String appid;

    /**
     * 来源-乘客端，司机端，server端
     */
    private LoginMessage.From from;

    private String token;

    public String getAppid() {
        return appid;
    }

    public LoginMessage.From getFrom() {
        return from;
    }

    /**
     * Overrides Message's token accessors, so the token lives in this class's own field.
     */
    @Override
    public String getToken() {
        return token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setFrom(LoginMessage.From from) {
        this.from = from;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }
}
