/*
 * Keeps retrying the server connection on a timer: start cancels any running timer and schedules a
 * task that rebuilds the local WebSocket every interval until stop is called.
 */
package com.pelnoren.customer.core.channel;

import android.content.Context;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 断线重连守护：每 AUTO_RE_LOGIN_INTERVAL 毫秒重建一次 WebSocket，连上后由 onOpen 停止本守护。
 */
public class AutoReLoginDaemon {
    private static final String TAG = AutoReLoginDaemon.class.getSimpleName();

    public static int AUTO_RE_LOGIN_INTERVAL = 5 * 1000;

    /**
     * The single instance keeps the context of the first caller.
     */
    private static AutoReLoginDaemon instance = null;

    private Context context;
    private Timer timer;

    private AutoReLoginDaemon(Context context) {
        this.context = context;
    }

    public static AutoReLoginDaemon getInstance(Context context) {
        if (instance == null) {
            instance = new AutoReLoginDaemon(context);
        }
        return instance;
    }

    public synchronized void start(boolean immediately) {
        stop();
        // The timer runs on a daemon thread, which does not keep the runtime from exiting.
        timer = new Timer("chatbot-relogin", true);
        // The first run waits 0 ms when immediately is true, otherwise one interval; later runs
        // repeat every 5000 ms by default.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "正在重新连接服务器...");
                LocalWebSocketProvider.getInstance(context).initLocalWebSocket();
            }
        }, immediately ? 0 : AUTO_RE_LOGIN_INTERVAL, AUTO_RE_LOGIN_INTERVAL);
    }

    /**
     * Calling stop with no timer does nothing; start calls it first, so only one timer is
     * scheduled at a time.
     */
    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
