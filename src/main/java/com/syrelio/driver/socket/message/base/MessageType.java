package com.syrelio.driver.socket.message.base;

/**
 * The frame types; each goes on the wire by its name in the type field.
 */
public enum MessageType {
    /**
     * Each constant's name is its wire value, so renaming or removing one breaks the parsing of
     * frames of that type.
     */
    LOGIN,
    LOGIN_RESPONSE,
    HEART_BEAT,
    PUSH,
    PUSH_RESPONSE,
    UPLOAD_LOCATION,
    UPLOAD_LOCATION_RESPONSE,
    GET_LOCATION_ORDER,
    GET_LOCATION_ORDER_RESPONSE
}
