/*
 * Stops the activity's scan-line animation and removes the line from layout; because it touches
 * views, it is meant to run on the UI thread.
 */
package com.garrator.ocrsdk;

import android.view.View;

/**
 * 扫描结束：停止扫描线动画，显示拍照按钮
 */
class ScanEndedTask implements Runnable {
    final OcrIDActivity activity;

    ScanEndedTask(OcrIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanAnimator.cancel();
        activity.scanLine.setVisibility(View.GONE);
    }
}
