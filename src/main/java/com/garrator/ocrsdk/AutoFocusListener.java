package com.garrator.ocrsdk;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final CustomCameraPreview preview;

    AutoFocusListener(CustomCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            preview.IS_FOCUS_SUCCESS = true;
            a.a.a.d.b().a(new StateReceiver("takephoto"));
        }
    }

}
