/*
 * Drives the real-name attestation screens under Robolectric against the test server. fill() types
 * a name, the given ID number, an expiry and a contact number into the new-attestation form and
 * clicks submit. The tests then wait on the server's addCertification answers and check the user
 * record the server keeps, the next started activity and the tip on screen. The audit-result
 * screen is built directly from an intent that carries a failed CertificationState and a
 * RealNameValue, so no server call is awaited for it.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.module.store.entity.CertificationState;
import com.gallatix.bank.module.store.entity.RealNameValue;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Real-name attestation: the form and its submit, the submitted page, the audit result page. */
@RunWith(RobolectricTestRunner.class)
public class StoreRealNameTest {
    /**
     * Accepted by both the form and the server in the first test, and reused as the ID carried in
     * the audit-result intent.
     */
    private static final String ID_CARD = "11010519491231002X";

    private StoreRealNameAttestatonNewActivity fill(String idCard) {
        StoreRealNameAttestatonNewActivity activity = Robolectric.setupActivity(StoreRealNameAttestatonNewActivity.class);
        ((EditText) activity.findViewById(R.id.realname_edit)).setText("张三");
        ((EditText) activity.findViewById(R.id.idcard_edit)).setText(idCard);
        ((EditText) activity.findViewById(R.id.idcard_date_edit)).setText("20350101");
        ((EditText) activity.findViewById(R.id.contact_edit)).setText("13800138000");
        // The click only sends the request; callers must wait on the server, with awaitAnswers or
        // settle, before reading its records.
        activity.findViewById(R.id.submit).performClick();
        return activity;
    }

    @Test
    public void theAttestationIsSubmittedAndAwaitsAudit() {
        JsonObject user = StoreTestUser.login();
        StoreRealNameAttestatonNewActivity activity = fill(ID_CARD);
        // Blocks until the server has answered one addCertification call; the JsonObject from
        // login() is the server's live user record, so its fields can be read right after.
        TestServer.awaitAnswers("addCertification", 1);

        assertEquals("张三", user.get("realName").getAsString());
        assertEquals(ID_CARD, user.get("identyCode").getAsString());
        assertEquals("0101", user.get("auditResult").getAsString());
        // getNextStartedActivity gives null when nothing was started, so a refused submit would
        // fail here with a NullPointerException rather than an assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreRealNameSubmitActivity.class.getName(), next.getComponent().getClassName());

        // The submitted page is built from the very intent the form started, so the extras the
        // form passed reach it.
        StoreRealNameSubmitActivity submitted = Robolectric.buildActivity(StoreRealNameSubmitActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, submitted.findViewById(R.id.submit_tip).getVisibility());
    }

    @Test
    public void aWrongIdCardNumberIsRefused() {
        JsonObject user = StoreTestUser.login();
        // A ten-digit number fails the form's own check, so no request leaves: settle() is used
        // instead of waiting for an answer that never comes, and the count stays 0.
        StoreRealNameAttestatonNewActivity activity = fill("1101051949");
        TestServer.settle();
        assertEquals(0, TestServer.state().count("addCertification"));
        assertTrue(StoreTestUser.tipShows(activity.getString(R.string.alert_idcard_not_check)));

        // the right form but a wrong check digit: the server refuses it and keeps nothing
        activity = fill("110105194912310021");
        TestServer.awaitAnswers("addCertification", 1);
        // The server answered this call but put no realName on the user record.
        assertFalse(user.has("realName"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedAuditShowsTheReasonAndOffersResubmitting() {
        StoreTestUser.login();
        CertificationState state = CertificationState.CertificationFail;
        // The failure message travels inside the state extra, and the screen must show it in
        // R.id.msg.
        state.setMsg("证件照片不清晰");
        RealNameValue value = new RealNameValue();
        value.setName("张三");
        value.setIdCard(ID_CARD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreRealNameAttestationSucessActivity.class)
                .putExtra(CertificationState.IntentValue.getPassValue(), state)
                .putExtra(RealNameValue.RealName, value);
        StoreRealNameAttestationSucessActivity activity =
                Robolectric.buildActivity(StoreRealNameAttestationSucessActivity.class, intent).setup().get();

        assertTrue(((TextView) activity.findViewById(R.id.msg)).getText().toString().contains("证件照片不清晰"));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.realname_name)).getText().toString());
        // Resubmitting opens the new-attestation form again and finishes this screen, as the last
        // two asserts check.
        activity.findViewById(R.id.bt_reapet).performClick();
        assertEquals(StoreRealNameAttestatonNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
