// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: one event of the BLE
// link (action code, status, message, and the device or address it concerns).
package com.mobile.pos.lib.BLE;

public class POSBle {
    private final int action;
    private final int status;
    private final String msg;
    private final Object biz;

    public POSBle(int action, int status, String msg, Object biz) {
        this.action = action;
        this.status = status;
        this.msg = msg;
        this.biz = biz;
    }

    public int getAction() {
        return action;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getBiz() {
        return biz;
    }
}
