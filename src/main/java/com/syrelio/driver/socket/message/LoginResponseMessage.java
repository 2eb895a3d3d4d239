package com.syrelio.driver.socket.message;

import com.syrelio.driver.socket.message.base.Message;

/**
 * The server's answer to LOGIN; a missing success counts as a refusal.
 */
public class LoginResponseMessage extends Message {
    /**
     * This is a primitive, so an absent field parses as false.
     */
    private boolean success;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
