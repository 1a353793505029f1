package com.pelnoren.customer.core.websocket.messages;

/**
 * WebSocketMessage base class.
 */
public class Message {
}
