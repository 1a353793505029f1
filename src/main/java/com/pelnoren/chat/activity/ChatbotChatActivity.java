/*
 * Shows ChatbotChatFragment in chatbot_contentFrame and hands it the launch intent's extras.
 */
package com.pelnoren.chat.activity;

import com.pelnoren.chat.R;
import com.pelnoren.chat.activity.base.ChatbotBaseActivity;
import com.pelnoren.chat.fragment.ChatbotChatFragment;

/**
 * 客服聊天页面，承载 ChatbotChatFragment。
 * extra：customerCode（客户标识，空时用设备标识）、thirdId（客服链接标识）
 */
public class ChatbotChatActivity extends ChatbotBaseActivity {

    public static final String EXTRA_CUSTOMER_CODE = "customerCode";
    public static final String EXTRA_THIRD_ID = "thirdId";

    @Override
    protected int getContentViewResId() {
        return R.layout.chatbot_chat_act;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // After a configuration change the fragment manager restores the existing fragment, so
        // this check stops a second copy being added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.chatbot_contentFrame) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.chatbot_contentFrame, ChatbotChatFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
