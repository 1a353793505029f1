package com.pelnoren.customer.core.websocket.types;

/**
 * WebSocket 连接参数
 */
public class WebSocketOptions {
    /** 连接超时（毫秒） */
    private int socketConnectTimeout = 6000;
    /** 心跳间隔（秒），0 表示不发送 ping */
    private int autoPingInterval = 0;

    public int getSocketConnectTimeout() {
        return socketConnectTimeout;
    }

    public void setSocketConnectTimeout(int socketConnectTimeout) {
        this.socketConnectTimeout = socketConnectTimeout;
    }

    public int getAutoPingInterval() {
        return autoPingInterval;
    }

    public void setAutoPingInterval(int autoPingInterval) {
        this.autoPingInterval = autoPingInterval;
    }
}
