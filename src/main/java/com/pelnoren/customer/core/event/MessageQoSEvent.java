package com.pelnoren.customer.core.event;

import com.pelnoren.customer.core.protocal.Protocal;

import java.util.ArrayList;

/**
 * QoS outcome callbacks: lost messages arrive as a batch, and receipts are matched by fingerprint.
 */
public interface MessageQoSEvent {

    /**
     * 消息丢失通知
     *
     * @param lostMessages 丢失的消息
     */
    void messagesLost(ArrayList<Protocal> lostMessages);

    /**
     * 消息收到通知
     *
     * @param messageFingerPrint 消息指纹
     */
    void messagesBeReceived(String messageFingerPrint);
}
