// Stand-in for the OCR SDK's camera preview (a device): no camera is opened. While started it
// keeps focusing (every FOCUS_INTERVAL ms, when not focused) if an image is set, and a photo is the
// image file named by the setting (system property) "camera.image". Not the real camera.
package com.garrator.ocrsdk;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.File;
import java.nio.file.Files;

public class CustomCameraPreview extends SurfaceView {
    public static final String SETTING_IMAGE = "camera.image";

    private static final long FOCUS_INTERVAL = 3000;

    public boolean IS_FOCUS_SUCCESS = false;
    private boolean started = false;

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> focus());
    }

    public void onStart() {
        started = true;
        post(this::keepFocusing);
    }

    public void onStop() {
        started = false;
        IS_FOCUS_SUCCESS = false;
    }

    private void keepFocusing() {
        if (!started) {
            return;
        }
        if (!IS_FOCUS_SUCCESS) {
            focus();
        }
        postDelayed(this::keepFocusing, FOCUS_INTERVAL);
    }

    private void focus() {
        if (image() != null) {
            new AutoFocusListener(this).onAutoFocus(true, null);
        }
    }

    public void takePhotos(Camera.PictureCallback callback) {
        File image = image();
        try {
            callback.onPictureTaken(image == null ? null : Files.readAllBytes(image.toPath()), null);
        } catch (Exception e) {
            callback.onPictureTaken(null, null);
        }
    }

    private static File image() {
        String path = System.getProperty(SETTING_IMAGE);
        return path == null || !new File(path).exists() ? null : new File(path);
    }
}
