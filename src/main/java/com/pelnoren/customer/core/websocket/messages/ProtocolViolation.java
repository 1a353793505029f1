/*
 * Message wrapping a WebSocketException; unlike Error, it accepts only that checked exception
 * type.
 */
package com.pelnoren.customer.core.websocket.messages;

import com.pelnoren.customer.core.websocket.exceptions.WebSocketException;

public class ProtocolViolation extends Message{

    public WebSocketException mException;

    public ProtocolViolation(WebSocketException e){
        mException = e;
    }
}
