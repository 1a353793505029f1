/*
 * Checked exception carrying only a message; the IWebSocket connect methods declare it.
 */
package com.pelnoren.customer.core.websocket.exceptions;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
