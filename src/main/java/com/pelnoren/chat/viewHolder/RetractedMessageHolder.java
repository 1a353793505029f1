/*
 * Shows a retracted-message row: the constructor finds the tip view and reads the
 * retracted-message tip string, while bindData takes nothing from the message.
 */
package com.pelnoren.chat.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.chat.viewHolder.base.MessageHolderBase;
import com.pelnoren.customer.model.SessionMessageRespDto;

public class RetractedMessageHolder extends MessageHolderBase{
    TextView chatbot_tv_tip;
    String tipStr;
    public RetractedMessageHolder(Context context, View itemView) {
        super(context, itemView);
        chatbot_tv_tip = itemView.findViewById(R.id.chatbot_tv_tip);
        // The tip string is loaded once per holder, not once per bound message.
        tipStr = context.getResources().getString(R.string.chatbot_retracted_msg_tip);
    }

    @Override
    public void bindData(Context context, SessionMessageRespDto message) {

    }
}
