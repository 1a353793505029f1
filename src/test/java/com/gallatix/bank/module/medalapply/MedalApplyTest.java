/*
 * Opens each of the eight medal application screens in turn as one logged-in user. For each, it
 * waits for the init answer, checks that the tips line starts with the apply prefix, fills the
 * screen's input when it has one, and submits. At the end it checks the server's applications
 * table for the count and two of the submitted values.
 */
package com.gallatix.bank.module.medalapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The eight medal applications: each shows the medal's tips and sends what was typed; the server keeps one application a medal. */
@RunWith(RobolectricTestRunner.class)
public class MedalApplyTest {
    /**
     * Each row holds the screen class, its SceneCode extra, the id of the field to fill (0 when
     * there is none) and the text to type.
     */
    static final Object[][] SCREENS = {
            {AddressRepaymentAuthenticationActivity.class, "01", R.id.address, "杭州市西湖区文三路1号"},
            {CreditCertifyAuthenticationActivity.class, "02", 0, null},
            {OnTimeRepaymentAuthenticationActivity1.class, "03", 0, null},
            {OnTimeRepaymentAuthenticationActivity2.class, "04", 0, null},
            {OnTimeRepaymentAuthenticationActivity3.class, "05", 0, null},
            {QQAuthenticationActivity.class, "06", R.id.et001, "12345678"},
            {TaoBaoAuthenticationActivity.class, "07", R.id.et001, "taobao_li"},
            {ZhiMaAuthenticationActivity.class, "08", 0, null},
    };

    @SuppressWarnings("unchecked")
    @Test
    public void appliesForEachMedalOnce() {
        TestUsers.loggedIn("13800000091", "abc123");
        for (Object[] s : SCREENS) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), (Class<? extends Activity>) s[0]).putExtra("SceneCode", (String) s[1]);
            // Counting before the screen is built lets the wait below stop on this screen's own
            // init answer, not on one left by an earlier row.
            int n = TestServer.state().count("applyMedalInit");
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) s[0], in).setup().get();
            TestServer.awaitAnswers("applyMedalInit", n + 1);
            assertTrue(((TextView) a.findViewById(R.id.tips)).getText().toString().startsWith("申请"));
            // The boxed 0 in the table and the one here are the same cached Integer, so this
            // identity test is true exactly for rows that name a field.
            if (s[2] != (Object) 0) {
                ((EditText) a.findViewById((Integer) s[2])).setText((String) s[3]);
                // A screen with a repeat field gets the same text in both, so the two entries
                // agree.
                if (a.findViewById(R.id.et001Ack) != null) {
                    ((EditText) a.findViewById(R.id.et001Ack)).setText((String) s[3]);
                }
            }
            TestUsers.clickAndAwait(a, R.id.submit, "medalApply");
        }
        List<JsonObject> applies = TestServer.state().table("medalApplies");
        // The indexes follow SCREENS order: 0 is the address row and 5 the QQ row.
        assertEquals(8, applies.size());
        assertEquals("杭州市西湖区文三路1号", applies.get(0).getAsJsonObject("params").get("address").getAsString());
        assertEquals("12345678", applies.get(5).getAsJsonObject("params").get("QQ").getAsString());
    }
}
