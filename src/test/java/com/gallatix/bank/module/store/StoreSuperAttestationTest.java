/*
 * Checks the super attestation screen, which fills the name and a masked ID number from the user's
 * server record and then verifies a typed bank card. open() writes realName and identyCode onto
 * that record before the activity starts, then waits for the bankCdFourEleAuthInit answer that
 * feeds those fields. Each test then types a card, clicks commit and waits for bankCdFourEleAuth
 * before reading the record.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.module.mainpage.MachineActiveActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Super attestation: the real name comes from the server, a valid card passes, a wrong one does not. */
@RunWith(RobolectricTestRunner.class)
public class StoreSuperAttestationTest {

    private StoreRNSuperAttNewActivity open(JsonObject user) {
        // Set before setupActivity, since the screen asks the server for these values while it
        // starts.
        user.addProperty("realName", "张三");
        user.addProperty("identyCode", "11010519491231002X");
        StoreRNSuperAttNewActivity activity = Robolectric.setupActivity(StoreRNSuperAttNewActivity.class);
        TestServer.awaitAnswers("bankCdFourEleAuthInit", 1);
        return activity;
    }

    @Test
    public void aValidCardPassesAndDeviceBindingFollows() {
        JsonObject user = StoreTestUser.login();
        StoreRNSuperAttNewActivity activity = open(user);
        assertEquals("张三", ((EditText) activity.findViewById(R.id.tv_super_name)).getText().toString());
        // The 18-character ID keeps its first three and last three characters, with twelve
        // asterisks between: 3 + 12 + 3 = 18.
        assertEquals("110************02X", ((EditText) activity.findViewById(R.id.tv_super_idcard)).getText().toString());

        ((EditText) activity.findViewById(R.id.tv_bank_number)).setText("6225 8801 3770 6868");
        // The number was typed with spaces and still passes, ending with superCertStatus 1 and
        // device activation started next.
        activity.findViewById(R.id.bt_super_commit).performClick();
        TestServer.awaitAnswers("bankCdFourEleAuth", 1);

        assertEquals("1", user.get("superCertStatus").getAsString());
        assertEquals(MachineActiveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCardNumberIsRefused() {
        JsonObject user = StoreTestUser.login();
        StoreRNSuperAttNewActivity activity = open(user);
        ((EditText) activity.findViewById(R.id.tv_bank_number)).setText("6225880137706869");
        activity.findViewById(R.id.bt_super_commit).performClick();
        // This number differs from the passing one only in its last digit; the server answers but
        // sets no superCertStatus.
        TestServer.awaitAnswers("bankCdFourEleAuth", 1);

        assertFalse(user.has("superCertStatus"));
    }
}
