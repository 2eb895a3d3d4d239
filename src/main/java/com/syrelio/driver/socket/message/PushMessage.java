package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;

/**
 * A push from the server; content is the JSON text of a SocketPushContent.
 */
public class PushMessage extends Message {
    /**
     * This is null when the frame has no content. It is parsed a second time into
     * SocketPushContent.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
