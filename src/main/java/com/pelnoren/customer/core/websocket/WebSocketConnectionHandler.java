/*
 * Every one of the nine connection callbacks does nothing. An event sent to a method a subclass
 * has not overridden is dropped. This includes the payload overloads of message, ping and pong.
 */
package com.pelnoren.customer.core.websocket;

import com.pelnoren.customer.core.websocket.interfaces.IWebSocketConnectionHandler;
import com.pelnoren.customer.core.websocket.types.ConnectionResponse;

/**
 * 空实现，使用方只覆盖关心的事件
 */
public class WebSocketConnectionHandler implements IWebSocketConnectionHandler {

    @Override
    public void onConnect(ConnectionResponse response) {
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose(int code, String reason) {
    }

    @Override
    public void onMessage(String payload) {
    }

    /**
     * This is a separate method from the String overload, so overriding only one onMessage leaves
     * binary or text frames ignored.
     */
    @Override
    public void onMessage(byte[] payload, boolean isBinary) {
    }

    @Override
    public void onPing() {
    }

    @Override
    public void onPing(byte[] payload) {
    }

    @Override
    public void onPong() {
    }

    @Override
    public void onPong(byte[] payload) {
    }
}
