/*
 * Binds a text message row: the content, the sender label, the avatar for rows not on the
 * customer's side, and the send-status icon.
 */
package com.pelnoren.chat.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.utils.ChatbotBitmapUtil;
import com.pelnoren.chat.viewHolder.base.MessageHolderBase;
import com.pelnoren.customer.model.SessionMessageRespDto;
import com.pelnoren.customer.utils.ChatBotBaseUrl;

/**
 * 文本消息（客户、客服、机器人、系统提示共用，布局不同）
 */
public class TextMessageHolder extends MessageHolderBase {
    private TextView msg;

    public TextMessageHolder(Context context, View itemView) {
        super(context, itemView);
        msg = itemView.findViewById(R.id.chatbot_msg);
    }

    @Override
    public void bindData(Context context, SessionMessageRespDto message) {
        msg.setText(message.getMessageContent());
        // Layouts differ, so the name view may be absent; direction "R" shows the robot name, and
        // any other value shows the sender nickname.
        if (name != null) {
            name.setText("R".equals(message.getMessageDirection()) ? message.getRobotName() : message.getSenderNickname());
        }
        // Avatars load only for left-side rows, so setRight must run before binding for this test
        // to see the row's side.
        if (!isRight && imgHead != null && message.getSenderAvatar() != null) {
            ChatbotBitmapUtil.display(context, ChatBotBaseUrl.getBaseFile() + message.getSenderAvatar(), imgHead);
        }
        bindStatus(message);
    }
}
