/*
 * View-side operations for showing a captured picture or playing a video, resetting or confirming
 * by type, showing tips, and focusing.
 */
package com.pelnoren.chat.camera.view;

import android.graphics.Bitmap;

public interface StICameraView {

    void showPicture(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void resetState(int type);

    void confirmState(int type);

    void setTip(String tip);

    void startPreviewCallback();

    boolean handlerFoucs(float x, float y);
}
