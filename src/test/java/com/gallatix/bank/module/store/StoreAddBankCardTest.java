/*
 * Drives the flow for adding a settlement card by hand. fill() opens the screen, returns a card
 * number from the card-entry screen, asks the server for the bank by card number, returns an
 * opening bank as an activity result, and taps save with the given phone. The tests then check the
 * saved card and the next screen, the refusal of a short phone number, and that back closes the
 * screen. Each step waits for its server answer, because later fields depend on what earlier
 * answers filled in.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Adding a settlement card typed by hand: bank from the card number, opening bank, holder, phone. */
@RunWith(RobolectricTestRunner.class)
public class StoreAddBankCardTest {

    /**
     * Returns just after the save tap, without waiting for addBankCard. Each caller decides
     * whether to await that answer or only settle.
     */
    private StoreAddBankCardActivity fill(String phone) {
        StoreAddBankCardActivity activity = Robolectric.setupActivity(StoreAddBankCardActivity.class);
        // The screen sends getAuditResult when it starts. Waiting here keeps that answer from
        // arriving during the steps below.
        TestServer.awaitAnswers("getAuditResult", 1);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.iv_hand_card).performClick();
        // The screen started by the hand-card tap is answered directly with RESULT_OK and the card
        // number in the addcardcardnumber extra.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("addcardcardnumber", "6225880137706868"));
        // Advances the main looper by two seconds so that anything the result schedules within
        // that time runs before the fields are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ((EditText) activity.findViewById(R.id.bankcard_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.bankcard_number_hand)).setText("6225880137706868");
        // This tap sends queryBankByCardNo for the typed number, and the bank-name field is filled
        // from the answer.
        activity.findViewById(R.id.iv_module_add_deposit_card_title_even).performClick();
        TestServer.awaitAnswers("queryBankByCardNo", 1);
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.et_bank_name)).getText().toString());

        activity.findViewById(R.id.to_choose_openbank).performClick();
        BankBrankList branch = new BankBrankList();
        branch.setBankBranchId("030844010");
        branch.setBankBranchName("招商银行营业部");
        // The branch comes back under selectOpenBank, the same extra StoreChoseOpenBankActivity
        // sets as its result in StoreBankCardTest.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selectOpenBank", branch));
        ((EditText) activity.findViewById(R.id.bankcard_phone)).setText(phone);
        activity.findViewById(R.id.bt_module_store_add_cards_save).performClick();
        return activity;
    }

    @Test
    public void theCardIsAddedAndSuperAttestationFollows() {
        StoreTestUser.login();
        StoreAddBankCardActivity activity = fill("13800138000");
        TestServer.awaitAnswers("addBankCard", 1);

        JsonObject card = TestServer.state().table("store.cards").get(0);
        assertEquals("6225880137706868", card.get("cardNo").getAsString());
        // The stored orgNo is 308, the bank code the server gives for this card number, and the
        // opening bank is the chosen branch.
        assertEquals("308", card.get("orgNo").getAsString());
        assertEquals("招商银行营业部", card.get("openBankName").getAsString());
        // Once the card is added, the next screen started must be StoreRNSuperAttNewActivity.
        assertEquals(StoreRNSuperAttNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        StoreTestUser.login();
        // A seven-digit phone must fail the screen's own check. No addBankCard reaches the server
        // and the alert_mobile_not_checked tip shows.
        StoreAddBankCardActivity activity = fill("1380013");
        TestServer.settle();

        assertEquals(0, TestServer.state().count("addBankCard"));
        assertTrue(StoreTestUser.tipShows(activity.getString(R.string.alert_mobile_not_checked)));
    }

    @Test
    public void backLeavesTheScreen() {
        StoreTestUser.login();
        StoreAddBankCardActivity activity = Robolectric.setupActivity(StoreAddBankCardActivity.class);
        TestServer.awaitAnswers("getAuditResult", 1);
        // Only the key-down event is sent, and the screen must already be finishing after it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
