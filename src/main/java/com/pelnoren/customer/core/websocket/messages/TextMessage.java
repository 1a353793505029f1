package com.pelnoren.customer.core.websocket.messages;

/**
 * WebSocket message containing UTF-8 text payload.
 */
public class TextMessage extends Message {

    /**
     * Public and mutable field, so receivers may read or replace it directly.
     */
    public String mPayload;

    public TextMessage(String payload) {
        mPayload = payload;
    }
}
