/*
 * Checks the Alipay receiving screen, built straight from an intent carrying the amount and a JSON
 * body with a pay link and a tip; no server call is awaited.
 */
package com.gallatix.bank.module.tradereceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.PayTestUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Trade receiver by Alipay: the pay link the server gave is shown as a QR code with the amount. */
@RunWith(RobolectricTestRunner.class)
public class TransGetMoneyZFBActivityTest {

    @After
    public void logout() {
        PayTestUser.logout();
    }

    @Test
    public void showsTheQrCodeOfThePayLink() {
        PayTestUser.login();
        // The body is a JSON string: payUrl feeds the QR image, and tips is the text expected in
        // R.id.tv_zfb_tips.
        Intent intent = new Intent().putExtra("amount", "88.00")
                .putExtra("body", "{\"payUrl\":\"https://qr.alipay.example/B4001\",\"tips\":\"请使用支付宝扫码付款\"}");
        TransGetMoneyZFBActivity a = Robolectric.buildActivity(TransGetMoneyZFBActivity.class, intent).setup().get();
        // The amount is shown unchanged with a ￥ prefix, so 88.00 gives ￥88.00.
        assertEquals("￥88.00", ((TextView) a.findViewById(R.id.tv_zfb_amount)).getText().toString());
        assertEquals("请使用支付宝扫码付款", ((TextView) a.findViewById(R.id.tv_zfb_tips)).getText().toString());
        // Only the presence of a drawable is checked, not what the code encodes.
        assertNotNull(((ImageView) a.findViewById(R.id.show_ewm_zfb)).getDrawable());
    }
}
