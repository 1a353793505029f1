package com.gallatix.bank.module.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.gallatix.app.oem0002.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.business.BusinessFactory;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Call;

/** Safety centre → my e-mail: a valid address is bound on the server; a malformed one is refused before sending. */
@RunWith(RobolectricTestRunner.class)
public class MyEmailActivityTest {

    private JsonObject user;

    @Before
    public void loggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        TestServer.asLaunched();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        user = TestServer.state().addUser("13800000015", "abc123");
        InPacketloginBody body = new InPacketloginBody();
        body.setLoginID("13800000015");
        body.setMemberCode(user.get("memberCode").getAsLong());
        BusinessFactory.getUserInstance().setUserInformation(body);
    }

    @Test
    public void aValidAddressIsBoundAndTheSafetyCentreOpens() {
        MyEmailActivity page = Robolectric.setupActivity(MyEmailActivity.class);
        ((EditText) page.findViewById(R.id.et_module_more_myemail_value)).setText("shop@example.com");

        page.findViewById(R.id.module_more_myemail_set).performClick();
        TestServer.awaitAnswer("setEmail");

        assertEquals("shop@example.com", Call.str(user, "email"));
        assertEquals(SafetyCentreActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMalformedAddressIsNotSent() {
        MyEmailActivity page = Robolectric.setupActivity(MyEmailActivity.class);
        ((EditText) page.findViewById(R.id.et_module_more_myemail_value)).setText("shop@");

        page.findViewById(R.id.module_more_myemail_set).performClick();

        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(user.has("email"));
    }
}
