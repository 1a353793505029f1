/*
 * Passes the picture bytes, with this callback as the route back to the activity, to IdCropTask on
 * a new thread. canScan is cleared first so it is already false when the task starts.
 */
package com.garrator.ocrsdk;

import android.hardware.Camera;

/**
 * 拍照完成：停止接受新的扫描，在后台线程裁剪并识别
 */
class IdPictureCallback implements Camera.PictureCallback {
    final OcrIDActivity activity;

    IdPictureCallback(OcrIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.canScan = false;
        new Thread(new IdCropTask(this, data)).start();
    }
}
