// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app: the per-trade log. The
// stand-in keeps the lines of the current trade in memory.
package com.cylalix.collectlog.trade;

import android.content.Context;

import com.cylalix.device.inter.AndroidDeviceApi;

public class CollectTradeLog {
    private final boolean enabled;
    private String current;

    public CollectTradeLog(Context context, AndroidDeviceApi api, boolean enabled) {
        this.enabled = enabled;
    }

    /** Starts a trade log and gives its name. */
    public String openTradeLog() {
        current = "trade-" + System.currentTimeMillis();
        return current;
    }

    /** The trade log text for the version and result code. */
    public String getTradeLog(String version, String errorCode, String logName) {
        return enabled ? logName + " version=" + version + " errorCode=" + errorCode : null;
    }
}
