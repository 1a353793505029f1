/*
 * Opens ChatbotChatActivity and passes the customer code from Information as an extra when one is
 * given.
 */
package com.pelnoren.chat;

import android.content.Context;
import android.content.Intent;

import com.pelnoren.chat.activity.ChatbotChatActivity;
import com.pelnoren.chat.model.Information;

/**
 * 客服会话入口：带着访客信息打开客服会话页面
 */
public class ChatbotApi {

    public static void startChatbotChat(Context context, Information information) {
        Intent intent = new Intent(context, ChatbotChatActivity.class);
        // With null information no customer-code extra is set.
        if (information != null) {
            intent.putExtra(ChatbotChatActivity.EXTRA_CUSTOMER_CODE, information.getCustomerCode());
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws at startActivity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
