/*
 * Checks store setup screens. A typed store name is sent by setShopName and must appear both on
 * the server's user object and in the app's user information. An empty name sends nothing. A
 * tapped store type is sent by setShopType and is stored in both places the same way. login()
 * returns the server's user object, which the assertions read after each answer.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.global.business.BusinessFactory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening a store: its name and its type, sent to the server stand-in and kept there. */
@RunWith(RobolectricTestRunner.class)
public class StoreOpeningTest {

    @Test
    public void theStoreNameIsSaved() {
        JsonObject user = StoreTestUser.login();
        StoreNameActivity activity = Robolectric.setupActivity(StoreNameActivity.class);
        ((EditText) activity.findViewById(R.id.et_module_store_mystore_input_storename)).setText("小张便利店");
        // fl_right is tapped to save; the screen must finish once setShopName is answered.
        activity.findViewById(R.id.fl_right).performClick();
        TestServer.awaitAnswers("setShopName", 1);

        assertEquals("小张便利店", user.get("storeName").getAsString());
        assertEquals("小张便利店", BusinessFactory.getUserInstance().getUserInformation().getStoreName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefusedBeforeSending() {
        StoreTestUser.login();
        StoreNameActivity activity = Robolectric.setupActivity(StoreNameActivity.class);
        ((EditText) activity.findViewById(R.id.et_module_store_mystore_input_storename)).setText("");
        activity.findViewById(R.id.fl_right).performClick();
        // No answer is awaited here. The setShopName count must stay zero and the screen must stay
        // open.
        TestServer.settle();

        assertEquals(0, TestServer.state().count("setShopName"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aTappedTypeIsSaved() {
        JsonObject user = StoreTestUser.login();
        StoreTypeActivity activity = Robolectric.setupActivity(StoreTypeActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.store_change_type_list);
        // Row 2 is built and clicked, and its type name must then be 物业管理 on the server.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        TestServer.awaitAnswers("setShopType", 1);

        assertEquals("物业管理", user.get("storeTypeName").getAsString());
        // Whatever code the server stores as storeType, the app's user information must hold the
        // same value.
        assertEquals(user.get("storeType").getAsString(), BusinessFactory.getUserInstance().getUserInformation().getStoreType());
        assertTrue(activity.isFinishing());
    }
}
