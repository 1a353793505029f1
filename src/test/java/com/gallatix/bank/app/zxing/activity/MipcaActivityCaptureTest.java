package com.gallatix.bank.app.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Scan: the number in the QR code of the camera frame goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MipcaActivityCaptureTest {

    @After
    public void tearDown() {
        System.clearProperty(MipcaActivityCapture.FRAME_SETTING);
    }

    private File frame(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File f = File.createTempFile("frame", ".png");
        f.deleteOnExit();
        ImageIO.write(image, "png", f);
        return f;
    }

    @Test
    public void theNumberReadGoesBack() throws Exception {
        System.setProperty(MipcaActivityCapture.FRAME_SETTING, frame("13800000361").getPath());
        MipcaActivityCapture a = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(1000, shadowOf(a).getResultCode());
        assertEquals("13800000361", shadowOf(a).getResultIntent().getStringExtra("phoneNumber"));
    }

    @Test
    public void aFrameWithoutACodeKeepsScanning() throws Exception {
        Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        MipcaActivityCapture a = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        assertEquals(false, a.handleFrame(blank));
        assertEquals(false, a.isFinishing());
    }
}
