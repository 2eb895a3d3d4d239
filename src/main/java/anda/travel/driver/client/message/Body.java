package anda.travel.driver.client.message;

/**
 * Marker for the body of a socket message of the other version (OrderResponseBody).
 */
public interface Body {
}
