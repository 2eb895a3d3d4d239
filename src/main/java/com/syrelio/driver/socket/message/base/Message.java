package com.syrelio.driver.socket.message.base;

/**
 * The fields every socket frame carries. Incoming frames are first parsed as this class to read
 * their type; an unknown or missing type leaves it null.
 */
public class Message {
    /**
     * This is null for an unknown or missing type; switching on it without a null check throws
     * NullPointerException.
     */
    private MessageType type;

    /**
     * The sender's id; the driver uuid for this app.
     */
    private String clientUuid;

    private String token;

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public void setClientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
