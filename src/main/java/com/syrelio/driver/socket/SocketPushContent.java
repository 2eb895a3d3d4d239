package com.syrelio.driver.socket;

/**
 * The content of a PUSH frame, parsed from PushMessage.getContent(). SocketService replaces
 * orderUuid with data.mainOrderUuid or data.orderUuid whenever data is present.
 */
public class SocketPushContent {
    /**
     * The push id, sent back in the PUSH_RESPONSE ack.
     */
    public String pushUuid;
    /**
     * What happened (1013, 2000-2007, 3004, 3006, 3007, 3100, 6001); null when missing.
     */
    public Integer opCode;
    /**
     * This is overwritten whenever data is present, so read it only after that replacement.
     */
    public String orderUuid;
    /**
     * This may be null, and orderUuid then keeps its parsed value.
     */
    public SocketData data;
}
