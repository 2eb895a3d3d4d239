package com.syrelio.driver.socket;

/**
 * EventBus event handled by SocketService.onSocketEvent; type picks the action and arg1..arg3
 * carry its values (unused ones stay null).
 */
public class SocketEvent {
    /**
     * The meaning of arg1..arg3 depends on type, so handlers cast them only after checking type.
     */
    public int type;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    /**
     * All three args stay null.
     */
    public SocketEvent(int type) {
        this.type = type;
    }

    public SocketEvent(int type, Object arg1) {
        this.type = type;
        this.arg1 = arg1;
    }

    public SocketEvent(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public SocketEvent(int type, Object arg1, Object arg2, Object arg3) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
