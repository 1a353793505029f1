/*
 * Checks two credit-card screens. The authorisation-result screen shows the card described by its
 * intent extras, and a tap on its switch sends setBankCardUse to open the card for payment. The
 * add screen's reminder picker turns a day and an hour chosen on two wheels into the reminder
 * text. The added card's JsonObject is read afterwards to see the server's change.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The result of a credit card's authorisation: the card shown, and opening it for payment. */
@RunWith(RobolectricTestRunner.class)
public class StoreCreditCardTest {

    @Test
    public void theAuthorisedCardIsShownAndOpenedForPayment() {
        StoreTestUser.login();
        JsonObject card = StoreTestUser.card("801", "6225880137706868", "308", "00");
        // The extras give the added card's bank code, number, type 02 and card sequence 801, so
        // the tap below updates that card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreCreditCardAuthResultActivity.class)
                .putExtra("orgNo", "308").putExtra("cardNumber", "6225880137706868")
                .putExtra("cardName", "张三").putExtra("cardType", "02").putExtra("cardSeq", "801");
        StoreCreditCardAuthResultActivity activity =
                Robolectric.buildActivity(StoreCreditCardAuthResultActivity.class, intent).setup().get();
        // The bank name is derived from orgNo 308 and the type text from cardType 02, shown as
        // 信用卡.
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.bank_card_adapter_item_bank_name)).getText().toString());
        assertEquals("信用卡", ((TextView) activity.findViewById(R.id.bank_card_adapter_item_bank_card_type)).getText().toString());

        RadioCheckTextSmallView open = (RadioCheckTextSmallView) activity.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
        open.performClick();
        TestServer.awaitAnswers("setBankCardUse", 1);
        // After the answer, the added card's useType must be 02 and the switch must be checked.
        assertEquals("02", card.get("useType").getAsString());
        assertTrue(open.isChecked());
    }

    @Test
    public void theReminderTimeIsADayAndAnHour() {
        StoreTestUser.login();
        StoreCreditCardAddActivity activity = Robolectric.setupActivity(StoreCreditCardAddActivity.class);
        View remindTime = activity.findViewById(R.id.remind_time);
        remindTime.performClick();
        // The picker is the first child of the dialog's content view. Its child 1 holds the two
        // wheels, and its child 0 holds the header whose child 2 is tapped to confirm.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((ListView) wheels.getChildAt(0)).performItemClick(null, 4, 4);
        ((ListView) wheels.getChildAt(1)).performItemClick(null, 8, 8);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        // Idles the main looper so work posted by the confirm tap runs before the text is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 4 on the day wheel is day 5 and index 8 on the hour wheel is hour 08, so the text
        // must read 每月5号08点.
        assertEquals("每月5号08点", ((TextView) remindTime.findViewById(R.id.sys_form_line_item_right_text)).getText().toString());
    }
}
