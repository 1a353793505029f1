package com.gallatix.bank.module.paycheckout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.PayFunctions;
import standin.reader.StandInCard;

/** Binding a card reader: none bound yet, the user picks the M35 reader, the stand-in reader is found and bound by its serial. */
@RunWith(RobolectricTestRunner.class)
public class MposPayNewActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void choosesAndBindsTheReader() {
        PayTestUser.login();
        Application app = RuntimeEnvironment.getApplication();
        // The search runs on a phone with fine location granted and the GPS provider on, both set
        // before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Type 0 is the bind-device pay type, as its label says.
        Intent intent = new Intent().putExtra("pay_type", new MposType(0, "绑定设备")).putExtra("hello", "hello");
        MposPayNewActivity a = PayTestUser.startAndAwait(MposPayNewActivity.class, intent, "getDeviceList");
        // nothing bound: the reader list opens (after half a second)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Polls until the screen has started something for a result, the device chooser expected
        // next.
        TestServer.runUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(DeviceChooseActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Answers as if the chooser returned choice 20, the user's pick, which the final check
        // expects bound as "M35".
        shadowOf(a).receiveResult(new Intent(a, DeviceChooseActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("swipe_device_pay", 20));
        // Idling a further second lets delayed main-thread work after the result run, so the
        // search can start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // the search finds the stand-in reader; connecting to it reads its serial and binds it
        TestServer.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bluetooth_list)).getCount() > 0);
        Dialog list = ShadowDialog.getLatestDialog();
        ListView devices = list.findViewById(R.id.bluetooth_list);
        // The addDevice count is read before the tap, so the wait below is for this tap's request.
        int adds = TestServer.state().count("addDevice");
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        TestServer.awaitAnswers("addDevice", adds + 1);

        // Only the first row is read, so the device table must hold no earlier entry for this
        // check to see the new binding.
        JsonObject bound = TestServer.state().table(PayFunctions.DEVICES).get(0);
        assertEquals(StandInCard.get("serial"), bound.get("psamCode").getAsString());
        assertEquals("M35", bound.get("deviceModel").getAsString());
    }
}
