package com.gallatix.bank.module.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.global.BankApp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.MoneyFunctions;

/** Shop address: the place searched on the map is found, its address shown, and kept by the server on confirm. */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {

    @Test
    public void searchedAddressBecomesTheShopAddress() {
        TestUsers.loggedIn("13800000331", "abc123");
        // where the location service has placed the phone
        AddressDetile here = new AddressDetile();
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        BankApp.getApp().setAddressDetail(here);
        BaiduMapActivity a = Robolectric.buildActivity(BaiduMapActivity.class).setup().get();
        TestServer.settle();
        TestUsers.type(a, R.id.tv_module_store_swith_where_content, "科技园一路8号");
        a.findViewById(R.id.search).performClick();
        TestServer.settle();
        // the place found is looked up at its point: the address there is what shows
        String shown = ((TextView) a.findViewById(R.id.tv_module_store_swith_where_content)).getText().toString();
        assertTrue(shown.length() > 0);
        TestUsers.clickAndAwait(a, R.id.fl_right, "setShopAddress");
        List<JsonObject> kept = TestServer.state().table(MoneyFunctions.SHOP_ADDRESSES);
        assertEquals(shown, kept.get(kept.size() - 1).get("shopAddress").getAsString());
    }

    @Test
    public void aPlaceSearchedBeforeThePhoneIsLocatedCanBeConfirmed() {
        TestUsers.loggedIn("13800000332", "abc123");
        // the location service has not placed the phone yet: the region is picked by hand
        BankApp.getApp().setAddressDetail(null);
        BaiduMapActivity a = Robolectric.buildActivity(BaiduMapActivity.class).setup().get();
        TestServer.settle();
        a.findViewById(R.id.fl_module_store_swith_where).performClick();
        ListView regions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        regions.performItemClick(null, 0, 0);
        TestUsers.type(a, R.id.tv_module_store_swith_where_content, "科技园一路8号");
        a.findViewById(R.id.search).performClick();
        TestServer.settle();
        String shown = ((TextView) a.findViewById(R.id.tv_module_store_swith_where_content)).getText().toString();
        TestUsers.clickAndAwait(a, R.id.fl_right, "setShopAddress");
        List<JsonObject> kept = TestServer.state().table(MoneyFunctions.SHOP_ADDRESSES);
        assertEquals(shown, kept.get(kept.size() - 1).get("shopAddress").getAsString());
    }
}
