/*
 * Round-trips a URL through the QR code manager singleton: once the app is started, the code
 * string it creates is parsed back, and the parsed result's login-ID field must hold the same URL.
 */
package com.gallatix.bank.global.qrcode;

import static org.junit.Assert.assertEquals;

import com.gallatix.bank.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A URL code read back: the URL it was made with. */
@RunWith(RobolectricTestRunner.class)
public class QRcodemagagerTest {

    @Test
    public void aUrlCodeGivesBackItsUrl() {
        TestUsers.appStarted();
        String code = QRcodemagager.getInstance().createUrlQRcode("http://127.0.0.1:18080/app/download");
        assertEquals("http://127.0.0.1:18080/app/download", QRcodemagager.getInstance().parseQRcode(code).getLOGINID());
    }
}
