/*
 * Ack frame for one push, naming it by pushUuid, with a success flag and an optional message.
 */
package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * The ack of a push, naming it by its pushUuid.
 */
public class PushResponseMessage extends Message {
    private String pushUuid;
    private boolean success;
    private String message;

    public PushResponseMessage(String pushUuid, boolean success, String message) {
        // The type is set here, so every instance carries PUSH_RESPONSE; with no setters, the
        // fields cannot change after construction.
        super.setType(MessageType.PUSH_RESPONSE);
        this.pushUuid = pushUuid;
        this.success = success;
        this.message = message;
    }

    public String getPushUuid() {
        return pushUuid;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
