/*
 * Tracks sent messages that await server confirmation. put stores them, remove drops one when its
 * confirmation arrives, and a timer started by startup runs check. check resends each pending
 * message and, once its retry count reaches the limit, removes it and reports it lost to the
 * server's MessageQoSEvent.
 */
package com.pelnoren.customer.core.channel;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.pelnoren.customer.ChatBotTcpServer;
import com.pelnoren.customer.core.protocal.Protocal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发送质量保证：未被服务端确认（N1_C）的消息按 messageId 保存，定时重发；
 * 重发 QOS_TRY_COUNT 次仍未确认的，作为丢失消息交给 MessageQoSEvent。
 */
public class QoS4SendDaemon {

    public static int CHECK_INTERVAL = 5 * 1000;
    public static int QOS_TRY_COUNT = 3;

    private static QoS4SendDaemon instance = null;

    private Context context;
    private Timer timer;
    /**
     * Keyed by keyOf, so remove must be given the same messageId or fingerprint; putting a message
     * with an existing key replaces the older one.
     */
    private final Map<String, Protocal> sentMessages = new LinkedHashMap<>();

    private QoS4SendDaemon(Context context) {
        this.context = context;
    }

    public static QoS4SendDaemon getInstance(Context context) {
        if (instance == null) {
            instance = new QoS4SendDaemon(context);
        }
        return instance;
    }

    public synchronized void startup(boolean immediately) {
        stop();
        timer = new Timer("chatbot-qos-send", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                check();
            }
        }, immediately ? 0 : CHECK_INTERVAL, CHECK_INTERVAL);
    }

    private void check() {
        ArrayList<Protocal> lost = new ArrayList<>();
        ArrayList<Protocal> resend = new ArrayList<>();
        synchronized (sentMessages) {
            // Iterates over a copy of the entries, so lost messages can be removed inside the
            // loop.
            for (Map.Entry<String, Protocal> e : new ArrayList<>(sentMessages.entrySet())) {
                Protocal p = e.getValue();
                // If a message's count starts at 0, it is resent at three checks and reported lost
                // at the fourth check after it was stored.
                if (p.getRetryCount() >= QOS_TRY_COUNT) {
                    lost.add(p);
                    sentMessages.remove(e.getKey());
                } else {
                    p.increaseRetryCount();
                    resend.add(p);
                }
            }
        }
        // Sending happens after the lock is released, so slow network writes do not block put and
        // remove.
        for (Protocal p : resend) {
            TCPUtils.send(LocalWebSocketProvider.getInstance(context).getLocalWebSocket(), p.toString());
        }
        // Lost messages are already removed from the map, so with no event handler set they are
        // simply dropped.
        if (!lost.isEmpty() && ChatBotTcpServer.getInstance().getMessageQoSEvent() != null) {
            ChatBotTcpServer.getInstance().getMessageQoSEvent().messagesLost(lost);
        }
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The first check after a put resends the message, even if it was sent moments before.
     */
    public void put(Protocal p) {
        synchronized (sentMessages) {
            sentMessages.put(keyOf(p), p);
        }
    }

    public void remove(String messageId) {
        synchronized (sentMessages) {
            sentMessages.remove(messageId);
        }
    }

    public void clear() {
        synchronized (sentMessages) {
            sentMessages.clear();
        }
    }

    /** 消息内容里的 messageId（服务端确认时带回），没有时用消息指纹 */
    private static String keyOf(Protocal p) {
        // Any parse failure, including content that is not a JSON object, falls back to the
        // fingerprint.
        try {
            String messageId = JSONObject.parseObject(p.getMessageContent()).getString("messageId");
            if (messageId != null) {
                return messageId;
            }
        } catch (Exception e) {
        }
        return p.getFp();
    }
}
