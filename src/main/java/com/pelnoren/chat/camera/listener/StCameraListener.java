/*
 * Callbacks for a finished capture: a still bitmap, or a recorded video's url with its first
 * frame.
 */
package com.pelnoren.chat.camera.listener;

import android.graphics.Bitmap;

public interface StCameraListener {
    void captureSuccess(Bitmap bitmap);
    void recordSuccess(String url,Bitmap firstFrame);
}
