/*
 * Wraps an okhttp WebSocket behind IWebSocket. connect validates the URL, builds a client from the
 * shared HTTP client with the configured connect timeout, and opens the socket asynchronously;
 * okhttp's listener events are then forwarded to the handler. mConnected tracks the open state and
 * decides whether a close is reported, and the send methods forward to the okhttp socket.
 */
package com.pelnoren.customer.core.websocket;

import com.pelnoren.customer.core.websocket.exceptions.WebSocketException;
import com.pelnoren.customer.core.websocket.interfaces.IWebSocket;
import com.pelnoren.customer.core.websocket.interfaces.IWebSocketConnectionHandler;
import com.pelnoren.customer.core.websocket.types.ConnectionResponse;
import com.pelnoren.customer.core.websocket.types.WebSocketOptions;
import com.pelnoren.customer.http.HttpRequestUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * WebSocket 连接（基于 okhttp3）。事件在 okhttp 的读线程上回调给 handler。
 */
public class WebSocketConnection implements IWebSocket {

    private WebSocket mWebSocket;
    private IWebSocketConnectionHandler mHandler;
    /**
     * Volatile because okhttp's callbacks set it on their own thread while callers read it through
     * isConnected.
     */
    private volatile boolean mConnected = false;

    @Override
    public void connect(String wsUrl, IWebSocketConnectionHandler handler) throws WebSocketException {
        // The shorter overloads all lead into the five-argument connect with default options and
        // no extra headers.
        connect(wsUrl, null, handler, new WebSocketOptions(), null);
    }

    @Override
    public void connect(String wsUrl, String[] wsSubprotocols, IWebSocketConnectionHandler handler) throws WebSocketException {
        connect(wsUrl, wsSubprotocols, handler, new WebSocketOptions(), null);
    }

    @Override
    public void connect(String wsUrl, IWebSocketConnectionHandler handler, WebSocketOptions options) throws WebSocketException {
        connect(wsUrl, null, handler, options, null);
    }

    @Override
    public void connect(String wsUrl, String[] wsSubprotocols, IWebSocketConnectionHandler handler, WebSocketOptions options, Map<String, String> headers) throws WebSocketException {
        // The check only sees connections that have reached onOpen.
        if (isConnected()) {
            throw new WebSocketException("already connected");
        }
        if (wsUrl == null || !(wsUrl.startsWith("ws://") || wsUrl.startsWith("wss://"))) {
            throw new WebSocketException("unsupported scheme for WebSockets URI");
        }
        mHandler = handler;
        // newBuilder shares the base client's pool and settings while overriding the connect
        // timeout for this socket only.
        OkHttpClient client = HttpRequestUtils.getClient().newBuilder()
                .connectTimeout(options.getSocketConnectTimeout(), TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder = new Request.Builder().url(HttpRequestUtils.toServer(wsUrl).replaceFirst("^ws", "http"));
        if (wsSubprotocols != null && wsSubprotocols.length > 0) {
            // Requested subprotocols go out as one comma-separated header.
            builder.header("Sec-WebSocket-Protocol", String.join(",", wsSubprotocols));
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // Extra headers are set after the subprotocol header, so one with the same name
                // replaces it.
                builder.header(e.getKey(), e.getValue());
            }
        }
        // newWebSocket returns at once; success or failure arrives later through this listener.
        mWebSocket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Set before the handler callbacks, so they already see isConnected as true.
                mConnected = true;
                // The handler receives the negotiated subprotocol, which may be null, before
                // onOpen.
                mHandler.onConnect(new ConnectionResponse(response.header("Sec-WebSocket-Protocol")));
                mHandler.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                mHandler.onMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames reach the handler as a byte array flagged as binary.
                mHandler.onMessage(bytes.toByteArray(), true);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Replying with the same code completes the closing handshake that the server
                // began.
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // A close after sendClose, or before the socket ever opened, does not reach the
                // handler, because mConnected is already false.
                if (mConnected) {
                    mConnected = false;
                    mHandler.onClose(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Failures always report code 1006, the standard abnormal-closure code, whether or
                // not the socket had opened, so a failed connect also ends in onClose.
                boolean wasConnected = mConnected;
                mConnected = false;
                if (wasConnected) {
                    mHandler.onClose(1006, t.getMessage());
                } else {
                    mHandler.onClose(1006, t != null ? t.getMessage() : null);
                }
            }
        });
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public void sendClose() {
        // 1000 is the normal-closure code.
        sendClose(1000);
    }

    @Override
    public void sendClose(int code) {
        sendClose(code, null);
    }

    @Override
    public void sendClose(int code, String reason) {
        if (mWebSocket != null) {
            // Cleared first, so the later onClosed callback does not report this locally requested
            // close.
            mConnected = false;
            mWebSocket.close(code, reason);
        }
    }

    @Override
    public void sendMessage(String msg) {
        // Sends a text frame; connect must have been called first.
        mWebSocket.send(msg);
    }

    @Override
    public void sendMessage(byte[] payload, boolean isBinary) {
        if (isBinary) {
            mWebSocket.send(ByteString.of(payload));
        } else {
            // A non-binary payload is decoded as UTF-8 and sent as a text frame.
            mWebSocket.send(new String(payload, java.nio.charset.Charset.forName("UTF-8")));
        }
    }

    @Override
    public void sendPing() {
    }

    @Override
    public void sendPing(byte[] payload) {
    }

    @Override
    public void sendPong() {
    }

    @Override
    public void sendPong(byte[] payload) {
    }
}
