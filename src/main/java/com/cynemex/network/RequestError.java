package com.cynemex.network;

import java.io.IOException;

/**
 * An answer of the server whose envelope code is not 200. The message is the envelope's msg, meant
 * to be shown to the user.
 */
public class RequestError extends IOException {

    private final int errCode;

    /**
     * As an IOException it can be thrown from the response converter and reaches the caller's
     * error path.
     */
    public RequestError(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
