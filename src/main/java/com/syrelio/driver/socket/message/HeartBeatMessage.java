package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;
import com.syrelio.driver.socket.message.base.MessageType;

/**
 * Heartbeat sent after a quiet spell; the server answers with a HEART_BEAT frame.
 */
public class HeartBeatMessage extends Message {
    public HeartBeatMessage(String driverUuid) {
        // Only the type and the client uuid are set; the token stays null.
        super.setType(MessageType.HEART_BEAT);
        setClientUuid(driverUuid);
    }
}
