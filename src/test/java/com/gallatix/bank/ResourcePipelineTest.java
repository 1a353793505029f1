package com.gallatix.bank;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.gallatix.app.oem0002.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources aapt packs are found through the generated R and through the fixed ids of the R classes in src/main/java. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void resourcesResolveThroughGeneratedAndPinnedIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("示例钱包", context.getString(R.string.app_name));
        assertEquals(0x7f090015, R.string.app_name);
        assertEquals("发送", context.getString(com.pelnoren.chat.R.string.chatbot_button_send));
    }
}
