/*
 * Checks the zero-commission collection history. A row placed in the server's store.zeroFee table
 * for the logged-in user must appear in the list. Clicking it must fetch the record's detail and
 * open the detail screen with the row's status and card number. login() clears that table first,
 * so the list holds only this row.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Zero-commission collections: today's list, and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class StoreZeroCommissionTest {

    @Test
    public void todaysRecordIsListedAndItsDetailOpens() {
        StoreTestUser.login();
        JsonObject row = new JsonObject();
        row.addProperty("billNo", "880001");
        row.addProperty("loginID", StoreTestUser.MOBILE);
        row.addProperty("billAmount", "12345");
        row.addProperty("typeName", "零手续费收款");
        // createTime is stamped with the current time in yyyyMMddHHmmss form, so the row falls
        // within today's records, which the screen asks for.
        row.addProperty("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        row.addProperty("frozenStatusDesc", "待支付");
        row.addProperty("cardNo", "6225880137706868");
        row.addProperty("orgNo", "308");
        TestServer.state().table("store.zeroFee").add(row);
        StoreZeroCommissionHistoryActivity activity = Robolectric.setupActivity(StoreZeroCommissionHistoryActivity.class);
        TestServer.awaitAnswers("queryZeroFeeGathering", 1);

        ListView list = (ListView) activity.findViewById(R.id.lv_wollet_history);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, and clicking that row view is what
        // leads to the zeroFeeGatheringDetail request, so the row carries its own click handling.
        list.getAdapter().getView(0, null, list).performClick();
        TestServer.awaitAnswers("zeroFeeGatheringDetail", 1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        StoreZeroCommissionHistoryDetailActivity detail =
                Robolectric.buildActivity(StoreZeroCommissionHistoryDetailActivity.class, next).setup().get();
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.tv_get_money_history_detail_status)).getText().toString());
        assertEquals("6225880137706868", ((TextView) detail.findViewById(R.id.tv_get_money_history_detail_getcard)).getText().toString());
    }
}
