/*
 * Robolectric tests for LivenessActivity. setUp writes a JPEG and points
 * LFCameraProxy.SETTING_IMAGE at it. detect sets DetectorFactory.SETTING_RESULT to pick an
 * outcome, launches the activity asking for blink and open-mouth motions with multi-image output,
 * and advances the main looper until the activity finishes or a dialog appears. Three tests check
 * the returned intent or dialog for the pass, hack_fail and face_lost outcomes. The fourth drives
 * FaceScanner directly to check when a preview buffer goes back to the camera. tearDown destroys
 * the activity and clears both properties, which are JVM-wide, so no test inherits another's
 * setting.
 */
package cn.welvarex.liveness.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import cn.welvarex.DetectorFactory;
import cn.welvarex.ILivenessDetector;
import cn.welvarex.liveness.bean.FrameImage;
import cn.welvarex.liveness.R;
import cn.welvarex.liveness.enums.LFLivenessMotion;
import cn.welvarex.liveness.enums.LFLivenessOutputType;
import cn.welvarex.liveness.listener.LFDetectProgressListener;
import cn.welvarex.liveness.util.LFCameraProxy;
import cn.welvarex.liveness.util.LFReturnResult;

/** Face liveness as a caller starts it, on a face image the camera stand-in shows. */
@RunWith(RobolectricTestRunner.class)
public class LivenessActivityTest {

    private ActivityController<LivenessActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The fixed name in the app cache dir means each setUp overwrites the same file.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(224, 172, 105));
        FileOutputStream out = new FileOutputStream(image);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        System.setProperty(LFCameraProxy.SETTING_IMAGE, image.getPath());
    }

    @After
    public void tearDown() {
        // Relies on controller having been set by detect, which each test here calls.
        controller.pause().stop().destroy();
        System.clearProperty(LFCameraProxy.SETTING_IMAGE);
        System.clearProperty(DetectorFactory.SETTING_RESULT);
    }

    private Activity detect(String result) {
        System.setProperty(DetectorFactory.SETTING_RESULT, result);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivenessActivity.class);
        intent.putExtra("cn.welvarex.liveness.motion", new ArrayList<>(Arrays.asList(LFLivenessMotion.BLINK, LFLivenessMotion.OPEN_MOUTH)));
        intent.putExtra("outType", LFLivenessOutputType.MULTI_IMAGE);
        // setup() runs create, start, postCreate, resume and visible in that order.
        controller = Robolectric.buildActivity(LivenessActivity.class, intent).setup();
        // At most 40 steps of 100 ms, so 4 s of simulated time. The loop stops early once the
        // activity is finishing or any dialog exists.
        for (int i = 0; i < 40 && !controller.get().isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return controller.get();
    }

    @Test
    public void aLiveFacePassesAndItsImagesComeBack() {
        Activity activity = detect("pass");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        LFReturnResult result = (LFReturnResult) data.getSerializableExtra("key_detect_result");
        // Exactly two image results must come back, and the second must decode as a bitmap with
        // positive width.
        assertEquals(2, result.getImageResults().length);
        byte[] jpeg = result.getImageResults()[1].getImage();
        assertTrue(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth() > 0);
        // The score must equal 0.12 within 1e-9; because the default is 0, a missing extra fails.
        assertEquals(0.12, data.getDoubleExtra("key_detect_hack_score", 0), 1e-9);
    }

    @Test
    public void aFailedAntiHackCheckReturnsTheImagesWithNoScore() {
        // A failed anti-hack check still ends with RESULT_OK and the images.
        Activity activity = detect("hack_fail");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        // Delta 0 demands exactly Double.MAX_VALUE, and the default 0 makes a missing extra fail.
        assertEquals(Double.MAX_VALUE, data.getDoubleExtra("key_detect_hack_score", 0), 0);
        assertEquals(2, ((LFReturnResult) data.getSerializableExtra("key_detect_result")).getImageResults().length);
    }

    @Test
    public void aLostFaceShowsTheFailDialogAndExitCancels() {
        Activity activity = detect("face_lost");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测失败", ((TextView) dialog.findViewById(R.id.welvarex_dialog_title)).getText().toString());
        assertEquals("请保持人脸在取景框内", ((TextView) dialog.findViewById(R.id.welvarex_dialog_content)).getText().toString());
        // The negative button is the exit path, and it must finish the activity with
        // RESULT_CANCELED.
        dialog.findViewById(R.id.welvarex_dialog_negative).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aFrameGoesBackToTheCameraOnlyAfterItWasDetected() {
        // detect only supplies a live activity here; the face_lost outcome itself is not asserted
        // in this test.
        Activity activity = detect("face_lost");
        // These one-element arrays let the anonymous detector read the camera assigned after
        // construction and write its finding back.
        final Camera[] camera = new Camera[1];
        // It starts true, so assertFalse also fails if detectLiveness is never called.
        final boolean[] queuedWhileDetected = {true};
        FaceScanner scanner = new FaceScanner(activity, false, new ILivenessDetector() {
            public void setLfDetectProgressListener(LFDetectProgressListener listener) { }
            public void initDetection(ArrayList<LFLivenessMotion> motions) { }
            public void detectLiveness(FrameImage clipImage, FrameImage originImage) {
                // List.contains uses equals, which for byte arrays is identity, so this asks
                // whether this very frame buffer was already returned to the camera.
                queuedWhileDetected[0] = shadowOf(camera[0]).getAddedCallbackBuffers().contains(originImage.getImage());
            }
            public void close() { }
        });
        scanner.resumeScanning(null);
        camera[0] = scanner.getCameraProxy().getCamera();
        // This is the size of one 320x240 YUV 4:2:0 frame: 76800 luma bytes plus 38400 chroma
        // bytes, 115200 in all.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // Calls the preview callback directly, as the camera would, with the same Camera object.
        scanner.onPreviewFrame(frame, camera[0]);
        scanner.endScanning();

        assertFalse(queuedWhileDetected[0]);
        // After onPreviewFrame returns, the same array must have been added back as a callback
        // buffer.
        assertTrue(shadowOf(camera[0]).getAddedCallbackBuffers().contains(frame));
    }
}
