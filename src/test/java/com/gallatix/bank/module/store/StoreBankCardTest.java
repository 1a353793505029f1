/*
 * Tests the settlement-card screens against the test server. StoreTestUser.card adds cards, the
 * list screens load them, and a tap or long press sends setBankCardUse or delBankCard. The effect
 * is read back from the added JsonObjects or from the store.cards table. Other tests choose an
 * opening bank from a filtered branch list and read one row of the card history. Each test waits
 * for the answer its action causes before it asserts.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.widget.view.DownChoceView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settlement bank cards: list and set the default, delete, choose the opening bank, history. */
@RunWith(RobolectricTestRunner.class)
public class StoreBankCardTest {

    @Test
    public void theCardsAreListedAndAnotherIsMadeTheDefault() {
        StoreTestUser.login();
        // Card 501 starts with useType 01 and card 502 with 00. The tap on the second row must
        // swap the two values.
        JsonObject first = StoreTestUser.card("501", "6222020200112233446", "102", "01");
        JsonObject second = StoreTestUser.card("502", "6225880137706868", "308", "00");
        StoreBankCardNewActivitySecond activity = Robolectric.setupActivity(StoreBankCardNewActivitySecond.class);
        TestServer.awaitAnswers("userBankCardList", 1);

        ListView list = (ListView) activity.findViewById(R.id.lv_module_store_bank_card);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1, the second card, is built fresh so its texts can be read and its radio image
        // tapped.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("6225880137706868", ((TextView) row.findViewById(R.id.bank_card_adapter_item_bank_card_number)).getText().toString());
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.bank_card_adapter_item_bank_name)).getText().toString());

        row.findViewById(R.id.sys_radio_image).performClick();
        TestServer.awaitAnswers("setBankCardUse", 1);
        // The assertions read the added objects themselves, so setBankCardUse must have changed
        // those rows in place.
        assertEquals("01", second.get("useType").getAsString());
        assertEquals("00", first.get("useType").getAsString());
    }

    @Test
    public void theCardTappedAfterTheRowsAreDrawnAgainBecomesTheDefault() {
        StoreTestUser.login();
        JsonObject first = StoreTestUser.card("511", "6222020200112233446", "102", "01");
        JsonObject second = StoreTestUser.card("512", "6225880137706868", "308", "00");
        StoreBankCardActivity activity = Robolectric.setupActivity(StoreBankCardActivity.class);
        TestServer.awaitAnswers("getBankCardList", 1);

        ListView list = (ListView) activity.findViewById(R.id.lv_module_store_bank_card);
        View row = null;
        for (int pass = 0; pass < 2; pass++) { // two layout passes draw both card rows again
            for (int position = 0; position < 2; position++) {
                // After both passes, row holds the view last built for position 1, card 512. The
                // tap below therefore goes to a row built after earlier rows for the same card.
                row = list.getAdapter().getView(position, null, list);
            }
        }
        // On this screen the row's middle layout is tapped, where the other list screen uses the
        // radio image.
        row.findViewById(R.id.bank_card_adapter_item_middle_layout).performClick();
        TestServer.awaitAnswers("setBankCardUse", 1);
        assertEquals("01", second.get("useType").getAsString());
        assertEquals("00", first.get("useType").getAsString());
    }

    @Test
    public void aCardIsDeleted() {
        StoreTestUser.login();
        StoreTestUser.card("601", "6222020200112233446", "102", "01");
        StoreTestUser.card("602", "6225880137706868", "308", "00");
        StoreBankCardActivity activity = Robolectric.setupActivity(StoreBankCardActivity.class);
        TestServer.awaitAnswers("getBankCardList", 1);

        ListView list = (ListView) activity.findViewById(R.id.lv_module_store_bank_card);
        // The long-click listener is called directly for position 1 with a null view, in place of
        // a real long press on the second card. This opens a popup.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping left_text in the popup must send delBankCard for card 602.
        pop.getContentView().findViewById(R.id.left_text).performClick();
        TestServer.awaitAnswers("delBankCard", 1);

        assertEquals(1, TestServer.state().table("store.cards").size());
        // Only card 601 is left, so the card at position 1 was the one removed.
        assertEquals("601", TestServer.state().table("store.cards").get(0).get("cardSeq").getAsString());
    }

    @Test
    public void theOpeningBankIsChosenFromTheBranchesOfTheCity() {
        StoreTestUser.login();
        // The bankName and bankCode extras tell the screen whose branches to list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreChoseOpenBankActivity.class)
                .putExtra("bankName", "中国工商银行").putExtra("bankCode", "102");
        StoreChoseOpenBankActivity activity = Robolectric.buildActivity(StoreChoseOpenBankActivity.class, intent).setup().get();
        ((DownChoceView) activity.findViewById(R.id.province)).setLastIndex(2);
        ((EditText) activity.findViewById(R.id.et_search_key)).setText("城南");
        ((Button) activity.findViewById(R.id.bt_toselect)).performClick();
        // The province is set by index and the keyword 城南 typed before the select tap, so the one
        // branch answered must match both.
        TestServer.awaitAnswers("getBankBranchList", 1);

        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the only row must return that branch under selectOpenBank and finish the
        // screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        BankBrankList chosen = (BankBrankList) shadowOf(activity).getResultIntent().getSerializableExtra("selectOpenBank");
        assertEquals("中国工商银行城南支行", chosen.getBankBranchName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCardHistoryShowsWhatWasDone() {
        StoreTestUser.login();
        JsonObject row = new JsonObject();
        row.addProperty("loginID", StoreTestUser.MOBILE);
        row.addProperty("title", "添加银行卡");
        row.addProperty("status", "10");
        row.addProperty("statusDesc", "成功");
        row.addProperty("orgNo", "308");
        row.addProperty("cardNo", "6868");
        row.addProperty("oprTime", "2026-12-17 10:00:00");
        TestServer.state().table("store.cardHistory").add(row);
        // The history row is added under the test user's mobile so queryBankCardHistory returns
        // it.
        StoreBankCardHistoryActivity activity = Robolectric.setupActivity(StoreBankCardHistoryActivity.class);
        TestServer.awaitAnswers("queryBankCardHistory", 1);

        ListView list = (ListView) activity.findViewById(R.id.list);
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("添加银行卡", ((TextView) item.findViewById(R.id.limitType)).getText().toString());
        // applyDate shows the bank name for orgNo 308 followed by cardNo 6868 in brackets, so the
        // text is built from those two fields rather than from oprTime.
        assertEquals("招商银行(6868)", ((TextView) item.findViewById(R.id.applyDate)).getText().toString());
    }
}
