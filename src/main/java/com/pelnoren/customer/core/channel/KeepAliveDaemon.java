/*
 * Sends a heartbeat over the local WebSocket on a timer and watches for replies. Whoever receives
 * a reply calls updateGetKeepAliveResponseFromServerTimstamp. A tick that finds the last reply too
 * old stops the timer and calls the lost-connection observer instead of sending.
 */
package com.pelnoren.customer.core.channel;

import android.content.Context;
import android.util.Log;

import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 心跳守护：每 KEEP_ALIVE_INTERVAL 毫秒发一个 "a"，服务端回 "a"。
 * 超过 NETWORK_CONNECTION_TIME_OUT 毫秒没收到回应，就通知断网观察者并停止心跳。
 */
public class KeepAliveDaemon {
    private static final String TAG = KeepAliveDaemon.class.getSimpleName();

    public static int NETWORK_CONNECTION_TIME_OUT = 30 * 1000;
    public static int KEEP_ALIVE_INTERVAL = 10 * 1000;

    private static KeepAliveDaemon instance = null;

    private Context context;
    private Timer timer;
    private Observer networkConnectionLostObserver;
    /**
     * Volatile because callers of the update method write it while the timer thread reads it.
     */
    private volatile long lastGetKeepAliveResponseFromServerTimstamp = 0;

    private KeepAliveDaemon(Context context) {
        this.context = context;
    }

    public static KeepAliveDaemon getInstance(Context context) {
        if (instance == null) {
            instance = new KeepAliveDaemon(context);
        }
        return instance;
    }

    public synchronized void start(boolean immediately) {
        stop();
        // Reset on start, so a new session gets a full timeout window before its first reply.
        lastGetKeepAliveResponseFromServerTimstamp = System.currentTimeMillis();
        timer = new Timer("chatbot-keepalive", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With the defaults, immediately true and no replies, the ticks at 0, 10 and 20
                // seconds send, and the tick at 30 seconds sees 30000 >= 30000 and gives up. The
                // timeout is read on each tick, while the interval is fixed when the task is
                // scheduled.
                if (System.currentTimeMillis() - lastGetKeepAliveResponseFromServerTimstamp >= NETWORK_CONNECTION_TIME_OUT) {
                    Log.w(TAG, "心跳超时，连接已断开");
                    // Cancelling from inside the task lets this run finish but prevents later
                    // runs.
                    stop();
                    if (networkConnectionLostObserver != null) {
                        networkConnectionLostObserver.update(null, null);
                    }
                    return;
                }
                TCPUtils.send(LocalWebSocketProvider.getInstance(context).getLocalWebSocket(), "a");
            }
        }, immediately ? 0 : KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void updateGetKeepAliveResponseFromServerTimstamp() {
        lastGetKeepAliveResponseFromServerTimstamp = System.currentTimeMillis();
    }

    public void setNetworkConnectionLostObserver(Observer networkConnectionLostObserver) {
        this.networkConnectionLostObserver = networkConnectionLostObserver;
    }
}
