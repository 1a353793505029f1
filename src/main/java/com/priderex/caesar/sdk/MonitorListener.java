package com.priderex.caesar.sdk;

import android.os.Bundle;

/**
 * sdk动态数据回调接口
 */
public interface MonitorListener {
    /**
     * Receives dynamic-data results. Registered via PriderexDidSdk.registerMonitorListener, and
     * only once the SDK has loaded.
     */
    public void onReturn(Bundle results);
}
