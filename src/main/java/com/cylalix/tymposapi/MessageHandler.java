package com.cylalix.tymposapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * 主线程上把设备错误（ErrorReceiver 转来的）交给 DeviceApi 的回调
 */
class MessageHandler extends Handler {
    private final DeviceApi api;

    MessageHandler(DeviceApi api) {
        super(Looper.getMainLooper());
        this.api = api;
    }

    @Override
    public void handleMessage(Message msg) {
        if (api.delegate != null && msg.obj instanceof HashMap) {
            api.delegate.onHandleError((HashMap) msg.obj);
        }
    }
}
