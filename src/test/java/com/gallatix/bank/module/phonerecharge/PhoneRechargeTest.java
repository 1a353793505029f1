/*
 * Exercises the phone recharge screen under Robolectric, with a stub contacts provider standing in
 * for the phone's address book. The first test taps the contacts button and hands the pick result
 * back to the activity. It then checks the number field, submits, and reads the server's recharge
 * table. Finally it waits for the cashier answer and inspects the checkout activity that was
 * started. The second test types a short number and checks that the screen shows a toast and that
 * no submit request reaches the server.
 */
package com.gallatix.bank.module.phonerecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.constant.IconNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.MoneyFunctions;

import static org.robolectric.Shadows.shadowOf;

/** Phone recharge: a number picked from the phone's contacts is recharged and goes on to the payment; a wrong number is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRechargeTest {

    /** the phone's contacts: one contact with one number */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Queries on the phone-number URI get the single number row, with its dash and space.
            // Any other URI, such as the picked contact's, gets the id and display-name row. The
            // recharge test expects the field to hold only the eleven digits.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                c.addRow(new Object[]{"138-0000 0371"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, "display_name"});
            c.addRow(new Object[]{"1", "李四"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The stub only answers queries: inserts return null, and deletes and updates report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Each test logs a user in and passes the KEY extra as a String, since the empty-string
     * concatenation turns the icon id into text. It returns only after the server has answered
     * "appreciationInit".
     */
    private PhoneRechargeActivity open() {
        TestUsers.loggedIn("13800000370", "abc123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhoneRechargeActivity.class)
                .putExtra("KEY", "" + IconNum.IconNum1015.getId());
        return TestUsers.startAndAwait(PhoneRechargeActivity.class, i, "appreciationInit");
    }

    @Test
    public void aContactsNumberIsRecharged() {
        // The stub must be registered under the contacts authority before the activity opens, so
        // that its contact queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        PhoneRechargeActivity a = open();
        a.findViewById(R.id.card_img).performClick();
        // Tapping the card image starts the picker for a result; its intent is kept so the answer
        // is delivered to that same request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The returned contact URI ends in id "1", the row the stub serves.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        assertEquals("13800000371", ((EditText) a.findViewById(R.id.et001)).getText().toString());
        // The cashier count is taken before submitting, so waiting for count + 1 waits for the one
        // answer this submit causes.
        int cashier = TestServer.state().count("cashier");
        TestUsers.clickAndAwait(a, R.id.submit, "appreciationSub");
        java.util.List<com.google.gson.JsonObject> rows = TestServer.state().table(MoneyFunctions.RECHARGES);
        // The newest row of the recharge table is the one this submit created; its payee must be
        // the picked number.
        assertEquals("13800000371", rows.get(rows.size() - 1).get("payee").getAsString());
        TestServer.awaitAnswers("cashier", cashier + 1);
        // settle is called before reading the next started activity, so the checkout start that
        // follows the cashier answer has already run.
        TestServer.settle();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals("com.gallatix.bank.module.paycheckout.MposPayNewActivity", pay.getComponent().getClassName());
        assertEquals("3000", pay.getStringExtra("amount_money"));
    }

    @Test
    public void aWrongNumberIsRefused() {
        PhoneRechargeActivity a = open();
        // With the submit count taken first, an unchanged count afterwards shows that the refused
        // click sent no request.
        int sent = TestServer.state().count("appreciationSub");
        TestUsers.type(a, R.id.et001, "1380000");
        a.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的充值手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.state().count("appreciationSub"));
    }
}
