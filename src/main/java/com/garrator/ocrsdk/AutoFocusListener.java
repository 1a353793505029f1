/*
 * Camera autofocus callback. After a successful focus it marks the preview as focused and posts a
 * StateReceiver event carrying "takephoto" on the default EventBus. A failed focus changes
 * nothing.
 */
package com.garrator.ocrsdk;

import android.hardware.Camera;

import de.greenrobot.event.EventBus;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final CustomCameraPreview preview;

    AutoFocusListener(CustomCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            preview.IS_FOCUS_SUCCESS = true;
            EventBus.getDefault().post(new StateReceiver("takephoto"));
        }
    }

}
