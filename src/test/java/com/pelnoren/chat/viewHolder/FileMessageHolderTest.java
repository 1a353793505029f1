/*
 * Binds one FileMessageHolder, built on an inflated right-side file row, to two messages in turn.
 * The first has a mediaUrl and JSON content naming the file and its size; the second has neither.
 * The second bind must clear the name and size texts, so a recycled row keeps nothing of the
 * earlier file.
 */
package com.pelnoren.chat.viewHolder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnoren.chat.R;
import com.pelnoren.customer.model.SessionMessageRespDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A file row of the chat list, bound again to another message as the list recycles it. */
@RunWith(RobolectricTestRunner.class)
public class FileMessageHolderTest {

    @Test
    public void aRecycledRowShowsNoEarlierFileForAMessageWithoutMediaUrl() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View row = LayoutInflater.from(activity).inflate(R.layout.chatbot_chat_msg_item_file_r, new FrameLayout(activity), false);
        FileMessageHolder holder = new FileMessageHolder(activity, row);
        // Marks the holder as right-side, to match the right-side layout inflated above.
        holder.setRight(true);

        SessionMessageRespDto sent = new SessionMessageRespDto();
        sent.setMessageId("m1");
        sent.setMediaUrl("group1/contract.pdf");
        // The content is JSON with name and size, and the name is shown as written.
        sent.setMessageContent("{\"name\":\"合同.pdf\",\"size\":2048}");
        holder.bindData(activity, sent);
        assertEquals("合同.pdf", ((TextView) row.findViewById(R.id.chatbot_file_name)).getText().toString());

        SessionMessageRespDto other = new SessionMessageRespDto();
        other.setMessageId("m2");
        holder.bindData(activity, other);
        // Only the id is set, so mediaUrl and content stay null, and both texts must then be empty
        // strings.
        assertEquals("", ((TextView) row.findViewById(R.id.chatbot_file_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.chatbot_file_size)).getText().toString());
    }
}
