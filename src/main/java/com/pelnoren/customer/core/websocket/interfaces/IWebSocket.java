package com.pelnoren.customer.core.websocket.interfaces;

import com.pelnoren.customer.core.websocket.exceptions.WebSocketException;
import com.pelnoren.customer.core.websocket.types.WebSocketOptions;

import java.util.Map;

/**
 * WebSocket 接口
 */
public interface IWebSocket {

    /**
     * 建立连接
     */
    void connect(String wsUrl, IWebSocketConnectionHandler handler) throws WebSocketException;

    /**
     * 建立连接
     */
    void connect(String wsUrl, String[] wsSubprotocols, IWebSocketConnectionHandler handler) throws WebSocketException;

    /**
     * 建立连接
     */
    void connect(String wsUrl, IWebSocketConnectionHandler handler, WebSocketOptions options) throws WebSocketException;

    /**
     * 建立连接
     */
    void connect(String wsUrl, String[] wsSubprotocols, IWebSocketConnectionHandler handler, WebSocketOptions options, Map<String, String> headers) throws WebSocketException;

    /**
     * 是否连接
     */
    boolean isConnected();

    /**
     * 关闭连接
     */
    void sendClose();

    /**
     * 关闭连接
     */
    void sendClose(int code);

    /**
     * 关闭连接
     */
    void sendClose(int code, String reason);

    /**
     * 发送消息
     *
     * @param msg 主正文
     */
    void sendMessage(String msg);

    /**
     * 发送消息
     *
     * @param payload  正文内容
     * @param isBinary 是否二进制发送
     */
    void sendMessage(byte[] payload, boolean isBinary);

    /**
     * 发送Ping
     */
    void sendPing();

    /**
     * 发送Ping
     */
    void sendPing(byte[] payload);

    /**
     * 发送Pong
     */
    void sendPong();

    /**
     * 发送Pong
     */
    void sendPong(byte[] payload);
}
