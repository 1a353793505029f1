/*
 * Handles the OCR service reply for OcrActivity. When "code" is "0000" it vibrates, puts the
 * "data" JSON and the temp image path into the activity's intent, sets result 0 and finishes.
 * Every other outcome re-enables scanning and reports a message through handleOcrFailure.
 */
package com.garrator.ocrsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.garrator.ocrsdk.util.FileUtil;
import com.garrator.ocrsdk.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OcrCallback implements ResultCallback {

    final OcrActivity activity;
    OcrCallback(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestCode, ResultCallback.ErrorType type, String desc) {
        activity.canScan = true;
        // A transport failure pauses the scan animation but leaves IS_FOCUS_SUCCESS as it was.
        activity.scanAnimator.pause(); // 扫描动画暂停

        activity.handleOcrFailure(desc);
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        JSONObject json = null;
        try {
            json = new JSONObject(response.toString());
        } catch (JSONException e) {
            // An unparsable body is reported with the parse exception's message. Like the
            // non-"0000" branch, it also clears the focus flag.
            e.printStackTrace();
            activity.canScan = true;
            activity.cameraPreview.IS_FOCUS_SUCCESS = false;
            activity.handleOcrFailure(e.getMessage());
            return;
        }
        String code = json.optString("code");
        if ("0000".equals(code)) {
            if (!activity.isFinishing()) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
                JSONObject data = json.optJSONObject("data");
                Intent intent = activity.getIntent();
                intent.putExtra("data", data.toString());
                intent.putExtra("path", FileUtil.getTempPath());
                activity.setResult(0, intent);
                activity.finish();
            }

        } else { // 通知用户 & 提示扫描
            activity.canScan = true;
            activity.cameraPreview.IS_FOCUS_SUCCESS = false;
            String msg = json.optString("msg");
            activity.handleOcrFailure(msg);
        }
    }
}
