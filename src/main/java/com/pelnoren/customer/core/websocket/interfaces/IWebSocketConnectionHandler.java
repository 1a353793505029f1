/*
 * Defines the callback contract for one WebSocket connection: the connect response, open, close
 * with code and reason, text or binary messages, and pings and pongs with or without payload.
 */
package com.pelnoren.customer.core.websocket.interfaces;

import com.pelnoren.customer.core.websocket.types.ConnectionResponse;

/**
 * WebSocket 连接事件
 */
public interface IWebSocketConnectionHandler {

    void onConnect(ConnectionResponse response);

    void onOpen();

    void onClose(int code, String reason);

    void onMessage(String payload);

    void onMessage(byte[] payload, boolean isBinary);

    void onPing();

    void onPing(byte[] payload);

    void onPong();

    void onPong(byte[] payload);
}
