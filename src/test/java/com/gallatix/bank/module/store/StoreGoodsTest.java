/*
 * Checks that the add-goods screen marks a good the server already lists for the user as checked,
 * and that saving uploads it unchanged. One good added to store.goods is loaded by
 * getShopGoodsDetails. The save tap sends addGoodsDetails, and the table is read back afterwards.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Adding goods to the store: what it sells is shown checked, and the upload is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsTest {

    @Test
    public void theGoodsOnSaleAreUploaded() {
        StoreTestUser.login();
        JsonObject good = new JsonObject();
        good.addProperty("loginID", StoreTestUser.MOBILE);
        good.addProperty("goodId", "101");
        good.addProperty("goodName", "贷款");
        good.addProperty("goodType", "10");
        good.addProperty("price", "10");
        TestServer.state().table("store.goods").add(good);
        MyStoreAddGoodsActivity activity = Robolectric.setupActivity(MyStoreAddGoodsActivity.class);
        TestServer.awaitAnswers("getShopGoodsDetails", 1);

        // The flipper's first child is the list of base goods.
        ListView base = (ListView) ((ViewFlipper) activity.findViewById(R.id.store_addgoods_flipper)).getChildAt(0);
        // Every row is built through getView before the checked state of item 0 is read.
        for (int i = 0; i < base.getAdapter().getCount(); i++) {
            base.getAdapter().getView(i, null, base);
        }
        assertTrue(base.isItemChecked(0));
        activity.findViewById(R.id.fl_right).performClick();
        TestServer.awaitAnswers("addGoodsDetails", 1);

        List<JsonObject> goods = TestServer.state().table("store.goods");
        // There is still one good, with the same id and price, so the upload did not add a second
        // copy. The screen must finish afterwards.
        assertEquals(1, goods.size());
        assertEquals("101", goods.get(0).get("goodId").getAsString());
        assertEquals("10", goods.get(0).get("price").getAsString());
        assertTrue(activity.isFinishing());
    }
}
