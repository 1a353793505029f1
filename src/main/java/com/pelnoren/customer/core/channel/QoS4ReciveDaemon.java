/*
 * Remembers the fingerprints of received messages with the time each was recorded, so hasRecieved
 * can spot a message that arrives again. A timer started by startup drops records older than the
 * valid time. The map is locked on itself because both the timer thread and callers use it.
 */
package com.pelnoren.customer.core.channel;

import android.content.Context;

import com.pelnoren.customer.core.protocal.Protocal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 接收质量保证：记下收到的需回执消息的指纹，用于识别服务端的重发；
 * 记录保留 MESSAGES_VALID_TIME 毫秒，由定时任务清理。
 */
public class QoS4ReciveDaemon {

    public static int CHECK_INTERVAL = 5 * 60 * 1000;
    public static int MESSAGES_VALID_TIME = 10 * 60 * 1000;

    private static QoS4ReciveDaemon instance = null;

    private Context context;
    private Timer timer;
    /**
     * Insertion-ordered map from each fingerprint to the time it was last recorded.
     */
    private final Map<String, Long> recievedMessages = new LinkedHashMap<>();

    private QoS4ReciveDaemon(Context context) {
        this.context = context;
    }

    public static QoS4ReciveDaemon getInstance(Context context) {
        if (instance == null) {
            instance = new QoS4ReciveDaemon(context);
        }
        return instance;
    }

    public synchronized void startup(boolean immediately) {
        stop();
        timer = new Timer("chatbot-qos-recive", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                synchronized (recievedMessages) {
                    Iterator<Map.Entry<String, Long>> it = recievedMessages.entrySet().iterator();
                    while (it.hasNext()) {
                        // With the defaults and checks at minutes 5, 10 and 15, a record added at
                        // minute 1 is 9 minutes old at minute 10 and is kept, then it is removed
                        // at minute 15, so records live between 10 and 15 minutes.
                        if (now - it.next().getValue() >= MESSAGES_VALID_TIME) {
                            it.remove();
                        }
                    }
                }
            }
        }, immediately ? 0 : CHECK_INTERVAL, CHECK_INTERVAL);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void addRecieved(Protocal p) {
        // Messages without a fingerprint are not recorded; a repeated fingerprint refreshes its
        // time.
        if (p != null && p.getFp() != null) {
            synchronized (recievedMessages) {
                recievedMessages.put(p.getFp(), System.currentTimeMillis());
            }
        }
    }

    public boolean hasRecieved(Protocal p) {
        synchronized (recievedMessages) {
            // A null fingerprint never matches, because none is ever stored.
            return recievedMessages.containsKey(p.getFp());
        }
    }

    public void clear() {
        synchronized (recievedMessages) {
            recievedMessages.clear();
        }
    }
}
