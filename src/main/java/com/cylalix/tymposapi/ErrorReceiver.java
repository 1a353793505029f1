package com.cylalix.tymposapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.HashMap;

/**
 * 设备错误广播（INTENT_ERROR）：错误码与说明转给 MessageHandler
 */
class ErrorReceiver extends BroadcastReceiver {
    private final Handler handler;

    ErrorReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HashMap<String, String> error = new HashMap<>();
        error.put("errorCode", intent.getStringExtra("errorCode"));
        error.put("errorMsg", intent.getStringExtra("errorMsg"));
        handler.sendMessage(handler.obtainMessage(0, error));
    }
}
