/*
 * Capture-button events: recording start, short or finished recordings with their time, zoom,
 * errors, and photo taking.
 */
package com.pelnoren.chat.camera.listener;

public interface StCaptureListener {
    void recordStart();
    void recordShort(long time);
    void recordEnd(long time);
    void recordZoom(float zoom);
    void recordError();
    void  takePictures();
}
