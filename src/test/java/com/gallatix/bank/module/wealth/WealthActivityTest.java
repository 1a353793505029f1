package com.gallatix.bank.module.wealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.TestServer;
import com.gallatix.bank.TestUsers;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wealth: the customers the user brought in, listed from the wealth page. */
@RunWith(RobolectricTestRunner.class)
public class WealthActivityTest {

    static JsonObject customer(String referrer, long id, String name, String status) {
        JsonObject c = new JsonObject();
        c.addProperty("loginID", referrer);
        c.addProperty("customerId", String.valueOf(id));
        c.addProperty("name", name);
        c.addProperty("mobile", "1390000" + id);
        c.addProperty("createTime", "2026-12-01 10:00");
        c.addProperty("status", status);
        return c;
    }

    @Test
    public void listsMyCustomers() {
        TestUsers.loggedIn("13800000111", "abc123");
        TestServer.state().table("customers").add(customer("13800000111", 1001, "李四", "1"));
        TestServer.state().table("customers").add(customer("13800000111", 1002, "王五", "0"));

        WealthActivity w = TestUsers.startAndAwait(WealthActivity.class, null, "wealth");
        assertEquals("2", ((TextView) w.findViewById(R.id.tv_my_customer)).getText().toString());
        w.findViewById(R.id.ll_wealth_top_container).performClick();
        Intent next = TestUsers.nextStarted(w);

        MyCustomerActivity c = TestUsers.startAndAwait(MyCustomerActivity.class, next, "myCustomer");
        RecyclerView rv = (RecyclerView) c.findViewById(R.id.rv_my_customer);
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
