// Stand-in for the liveness SDK's camera (a device). The camera object is opened as usual, but its
// preview shows nothing: every FRAME_INTERVAL ms the preview callback is handed the image file
// named by the setting (system property) "camera.image", as an NV21 frame of the image's size.
// With no image set no frames arrive. Not the real camera.
package cn.welvarex.liveness.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class LFCameraProxy {
    public static final String SETTING_IMAGE = "camera.image";
    private static final long FRAME_INTERVAL = 100;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private byte[] frame;
    private int previewWidth = 640;
    private int previewHeight = 480;
    private boolean previewing;

    public LFCameraProxy(Context context) {
        this.context = context;
    }

    public void openCamera() {
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (camera == null) {
            camera = Camera.open();
        }
        String path = System.getProperty(SETTING_IMAGE);
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        if (image != null) {
            previewWidth = image.getWidth() & ~1;
            previewHeight = image.getHeight() & ~1;
            frame = toNV21(image, previewWidth, previewHeight);
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(previewWidth, previewHeight);
        parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
        camera.setParameters(parameters);
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean hasCameraPermission(Camera camera) {
        return camera != null;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void addCallbackBuffer(byte[] buffer) {
        if (camera != null) {
            camera.addCallbackBuffer(buffer);
        }
    }

    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        previewCallback = callback;
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
    }

    public void startPreview() {
        if (previewing || camera == null) {
            return;
        }
        previewing = true;
        handler.postDelayed(frameTask, FRAME_INTERVAL);
    }

    public void stopPreview() {
        previewing = false;
        handler.removeCallbacks(frameTask);
    }

    public void releaseCamera() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!previewing || camera == null) {
                return;
            }
            if (frame != null && previewCallback != null) {
                previewCallback.onPreviewFrame(frame.clone(), camera);
            }
            handler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    private static byte[] toNV21(Bitmap bitmap, int w, int h) {
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] yuv = new byte[w * h * 3 / 2];
        int uv = w * h;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * w + i] = (byte) Math.max(0, Math.min(255, y));
                if (j % 2 == 0 && i % 2 == 0) {
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    yuv[uv++] = (byte) Math.max(0, Math.min(255, v));
                    yuv[uv++] = (byte) Math.max(0, Math.min(255, u));
                }
            }
        }
        return yuv;
    }
}
