/*
 * Checks that ChatbotApi.startChatbotChat, given a plain Activity and an Information carrying a
 * customer code, starts ChatbotChatActivity with that code in the EXTRA_CUSTOMER_CODE extra. The
 * test reads the intent back from the activity's shadow, so nothing is actually launched.
 */
package com.pelnoren.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelnoren.chat.activity.ChatbotChatActivity;
import com.pelnoren.chat.model.Information;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Intelligent service: the main page and "more" open the customer-service chat with the visitor code. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotApiTest {

    @Test
    public void startChatbotChatOpensTheChatWithTheVisitorCode() {
        Activity page = Robolectric.setupActivity(Activity.class);
        Information info = new Information();
        info.setCustomerCode("13800000002");

        ChatbotApi.startChatbotChat(page, info);

        // getNextStartedActivity pops the intent the activity recorded. If nothing was started it
        // gives null, and the next assertion then throws a NullPointerException rather than
        // failing cleanly.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatbotChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13800000002", started.getStringExtra(ChatbotChatActivity.EXTRA_CUSTOMER_CODE));
    }
}
