package com.garrator.ocrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garrator.ocrsdk.util.HttpPoster;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.ocr.OcrServer;

/** Card scanning as the store screens start it (bank card, type 2), against the OCR engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OcrIDActivityTest {

    private OcrServer server;

    @Before
    public void setUp() throws Exception {
        server = new OcrServer().applySetting();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 90, 160));
        FileOutputStream out = new FileOutputStream(image);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        System.setProperty(CustomCameraPreview.SETTING_IMAGE, image.getPath());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CustomCameraPreview.SETTING_IMAGE);
    }

    private ShadowActivity scan(String type, String secret) {
        return awaitResult(open(type, secret));
    }

    private ActivityController<OcrIDActivity> open(String type, String secret) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrIDActivity.class);
        intent.putExtra("account", "YOUR_OCR_ACCOUNT");
        intent.putExtra("secret", secret);
        intent.putExtra("type", type);
        intent.putExtra("packageId", "com.gallatix.app.oem0002");
        return Robolectric.buildActivity(OcrIDActivity.class, intent).setup();
    }

    private ShadowActivity awaitResult(ActivityController<OcrIDActivity> controller) {
        ShadowActivity shadow = shadowOf(controller.get());
        long end = System.currentTimeMillis() + 15000;
        while (!controller.get().isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        controller.pause().stop().destroy();
        return shadow;
    }

    @Test
    public void aBankCardIsReadIntoBankAndNumber() {
        JSONObject card = new JSONObject();
        card.put("bank", "招商银行");
        card.put("number", "6225880137706868");
        server.showCard("bankcard", card);

        ShadowActivity result = scan("2", "YOUR_OCR_SECRET");

        assertEquals(0, result.getResultCode());
        JSONObject data = JSONObject.parseObject(result.getResultIntent().getStringExtra("data"));
        assertEquals("6225880137706868", data.getString("number"));
        assertEquals("招商银行", data.getString("bank"));
        assertTrue(new File(result.getResultIntent().getStringExtra("path")).exists());
        assertEquals(1, server.images().size());
    }

    @Test
    public void aCardTheEngineCannotReadIsRetriedUntilTheScanTimesOut() {
        ShadowActivity result = scan("0", "YOUR_OCR_SECRET");

        assertEquals(1, result.getResultCode());
        assertEquals("OCR识别超时", result.getResultIntent().getStringExtra("err"));
        assertEquals(5, server.images().size());
    }

    @Test
    public void anAnswerThatIsNotJsonIsRetriedLikeAnUnreadCard() throws Exception {
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        proxy.start();
        System.setProperty(HttpPoster.SETTING_SERVER, "http://127.0.0.1:" + proxy.getAddress().getPort());
        try {
            ShadowActivity result = scan("0", "YOUR_OCR_SECRET");

            assertEquals(1, result.getResultCode());
            assertEquals("OCR识别超时", result.getResultIntent().getStringExtra("err"));
        } finally {
            proxy.stop(0);
        }
    }

    @Test
    public void tapsWhileTheCameraCannotFocusStillLetTheScanTimeOut() {
        System.clearProperty(CustomCameraPreview.SETTING_IMAGE);
        ActivityController<OcrIDActivity> controller = open("0", "YOUR_OCR_SECRET");
        View screen = controller.get().findViewById(R.id.ll_base_container);
        for (int i = 0; i < 6; i++) {
            screen.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.setProperty(CustomCameraPreview.SETTING_IMAGE, new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg").getPath());

        ShadowActivity result = awaitResult(controller);

        assertEquals(1, result.getResultCode());
        assertEquals("OCR识别超时", result.getResultIntent().getStringExtra("err"));
        assertEquals(1, server.images().size());
    }
}
