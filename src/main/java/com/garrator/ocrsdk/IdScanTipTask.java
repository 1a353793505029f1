/*
 * Resumes the scan line animation and shows a refocus hint chosen by activity.type.
 * handleOcrFailure posts it to the UI thread.
 */
package com.garrator.ocrsdk;

import android.view.View;
import android.widget.Toast;

class IdScanTipTask implements Runnable {
    final OcrIDActivity activity;

    IdScanTipTask(OcrIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.scanAnimator.resume(); // 扫描动画启动
        activity.scanLine.setVisibility(View.VISIBLE);
        if ("3".equals(activity.type)) {
            Toast.makeText(activity.getApplicationContext(), "您也可以点击屏幕，对营业执照重新对焦", Toast.LENGTH_LONG).show();
        } else if ("2".equals(activity.type)) {
            Toast.makeText(activity.getApplicationContext(), "您也可以点击屏幕，对银行卡重新对焦", Toast.LENGTH_LONG).show();
        } else if ("0".equals(activity.type)||"1".equals(activity.type)) {
            // Types "0" and "1" cycle through activity.tips, an index they share with the
            // activity's hint handler. With four tips, tipIndex 0 to 3 shows each one in turn; at
            // 4 it resets to 0, shows the first tip again and becomes 1.
            if(activity.tipIndex<activity.tips.length) {
                String hint = activity.tips[activity.tipIndex % activity.tips.length];
                Toast.makeText(activity.getApplicationContext(), hint, Toast.LENGTH_LONG).show();
                activity.tipIndex++;
            }else{
                activity.tipIndex = 0;
                String hint = activity.tips[activity.tipIndex % activity.tips.length];
                Toast.makeText(activity.getApplicationContext(), hint, Toast.LENGTH_LONG).show();
                activity.tipIndex++;
            }

        }
    }
}
