package com.gallatix.bank.module.paycheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.module.pay.PayElcTicketPage;
import com.gallatix.bank.module.pay.PayElcTicketPageResult;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.reader.StandInCard;
import standin.server.PayFunctions;

/** Card payments with the bound reader: merchant sync, sign-in keys, card and PIN from the stand-in reader, the holder's signature, the payment kept and its receipt. */
@RunWith(RobolectricTestRunner.class)
public class MposPayNewActivityPaymentTest {

    @After
    public void tearDown() {
        PayTestUser.logout();
        StandInCard.set("track3", "");
    }

    @Test
    public void collectsTwoPaymentsInARowWithTheReader() {
        bind("M35");
        // a magnetic card with a track 3, which the M35 collection sends along with track 2
        StandInCard.set("track3", "996222021234567890123D156156000000000000000300000011400002812D000000000000D000000000000");

        // the first payment: the user picks the reader from the list the search fills
        MposPayNewActivity a = open("30000");
        pickTheReader();
        JsonObject paid = signAndPay(a, "300.00");
        assertEquals("30000", paid.get("amount").getAsString());
        assertEquals(StandInCard.get("pan"), paid.get("fullCardNo").getAsString());
        assertEquals("000024SITA0400080027,44;31,48;", paid.get("signatureStr").getAsString());

        // the next payment: the search connects once to the reader last used, which signs in once
        int keys = TestServer.state().count("getNewMposKey");
        MposPayNewActivity b = open("128850");
        assertEquals("128850", signAndPay(b, "1288.50").get("amount").getAsString());
        assertEquals(keys + 1, TestServer.state().count("getNewMposKey"));
    }

    @Test
    public void collectsAPaymentWithTheP84() {
        bind("P84");
        MposPayNewActivity a = open("30000");
        pickTheReader();
        // the holder's PIN is asked on the P84 after the card; its PIN block goes with the payment
        JsonObject paid = signAndPay(a, "300.00");
        assertEquals("30000", paid.get("amount").getAsString());
        String pinBlock = StandInCard.hex(StandInCard.pinBlock(StandInCard.get("pin"), StandInCard.get("pan")));
        assertTrue(paid.get("payXml").getAsString().contains("<F052>" + pinBlock + "</F052>"));
    }

    @Test
    public void collectsAPaymentWithTheMP46() {
        bind("MP46");
        MposPayNewActivity a = open("45600");
        // the MP46 list shows what Android's Bluetooth discovery finds
        String[] mp46 = StandInCard.devices().get(3);
        android.bluetooth.BluetoothDevice found = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mp46[1]);
        shadowOf(found).setName(mp46[0]);
        a.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, found));
        int keys = TestServer.state().count("getNewMposKey");
        pickTheReader();
        JsonObject paid = signAndPay(a, "456.00");
        assertEquals("45600", paid.get("amount").getAsString());
        assertEquals(StandInCard.get("pan"), paid.get("fullCardNo").getAsString());
        // the card is read once, so the reader signs in (and asks the PIN, and the signature) once
        assertEquals(keys + 1, TestServer.state().count("getNewMposKey"));
    }

    /** the user logged in with the reader bound, on a phone whose location and Bluetooth are on */
    private static void bind(String model) {
        PayTestUser.login();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TestServer.state().table(PayFunctions.DEVICES).removeIf(d -> PayTestUser.MOBILE.equals(d.get("loginID").getAsString()));
        PayTestUser.device(StandInCard.get("serial"), model);
        // the collection screen keeps whether the merchant must be reported before signing in ("0": report)
        com.gallatix.bank.utils.common.SpUtils.saveString(app, "IS_REPORT", "0");
    }

    /** the collection screen as the splash card screen opens it for an order of that many cents */
    private static MposPayNewActivity open(String cents) {
        Intent intent = new Intent().putExtra("pay_type", new MposType(2, "刷卡收款")).putExtra("amount_money", cents)
                .putExtra("bill_number", "O" + cents).putExtra("trans_type", "10101").putExtra("fee_type", "01")
                .putExtra("swipe_from_where", 1);
        MposPayNewActivity a = PayTestUser.startAndAwait(MposPayNewActivity.class, intent, "getDeviceList");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    private static void pickTheReader() {
        TestServer.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bluetooth_list) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bluetooth_list)).getCount() > 0);
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.bluetooth_list);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
    }

    /** the card is read and the PIN entered on the reader; the holder signs; the receipt shows the amount in yuan */
    private static JsonObject signAndPay(MposPayNewActivity a, String yuan) {
        TestServer.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(a).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(a).peekNextStartedActivityForResult().intent;
            return next != null && PaySignActivity.class.getName().equals(next.getComponent().getClassName());
        });
        shadowOf(a).getNextStartedActivityForResult();
        int payments = TestServer.state().count("mposPayment");
        shadowOf(a).receiveResult(new Intent(a, PaySignActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("get pay sign intent key", "000024SITA0400080027,44;31,48;"));
        TestServer.awaitAnswers("mposPayment", payments + 1);

        PayElcTicketPageResult result = Robolectric.buildActivity(PayElcTicketPageResult.class, PayTestUser.nextStarted(a)).setup().get();
        assertEquals(yuan, ((android.widget.TextView) result.findViewById(R.id.tv_pay_money)).getText().toString());
        result.findViewById(R.id.tv_ticket_look).performClick();
        PayElcTicketPage receipt = Robolectric.buildActivity(PayElcTicketPage.class, PayTestUser.nextStarted(result)).setup().get();
        String lines = PayTestUser.texts(receipt.findViewById(R.id.elc_date_view));
        assertTrue(lines, lines.contains(yuan + "元"));
        return TestServer.state().table(PayFunctions.TRANSACTIONS)
                .get(TestServer.state().table(PayFunctions.TRANSACTIONS).size() - 1);
    }
}
