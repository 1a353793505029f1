/*
 * Callback contract through which chat code reports incoming messages and session changes: agent
 * connect and disconnect, chat end, agent transfer, leave-message clicks and evaluation.
 */
package com.pelnoren.customer.core.event;

import com.pelnoren.customer.model.SessionMessageRespDto;

public interface ChatTransDataEvent {
    /**
     * 处理收到的发送消息类型：文本、语音、视频、自定义消息（h5文件下载）
     */
    public void handle_message(SessionMessageRespDto message);

    /**
     * 人工客服连接成功
     */
    void onConnect();

    /**
     * 人工客服连接断开
     */
    void onDisconnect();

    /**
     * 会话结束
     */
    void onChatOut();

    /**
     * 客服转换中
     */
    void onChatSessionChange();

    /**
     * 点击留言按钮
     */
    void onLeaveMeassge();

    /**
     * 评价
     */
    void onEvaluate();
}
