/*
 * Callback run when the user confirms resending a failed message.
 */
package com.pelnoren.chat.viewHolder;

/**
 * 重发消息
 */
public interface ReSendListener {
    void onReSend();
}
