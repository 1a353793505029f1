/*
 * Holds WebSocket connection settings; the connect timeout is the only one, and it stays 6000
 * unless set.
 */
package com.pelnoren.customer.core.websocket.types;

/**
 * WebSocket 连接参数
 */
public class WebSocketOptions {
    /** 连接超时（毫秒） */
    private int socketConnectTimeout = 6000;

    public int getSocketConnectTimeout() {
        return socketConnectTimeout;
    }

    public void setSocketConnectTimeout(int socketConnectTimeout) {
        this.socketConnectTimeout = socketConnectTimeout;
    }
}
