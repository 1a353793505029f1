// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// BLE link parameters: connect attempts, connect timeout (s), MTU. The defaults apply when no
// parameter file is loaded.
package com.landicorp.robert.comm.setting;

public class BleCommParam {
    private int connectNum = 5;
    private int connectOutTime = 6;
    private int mtu = 20;

    public int XCP_getConnectNum() {
        return connectNum;
    }

    public int XCP_getConnectOutTime() {
        return connectOutTime;
    }

    public int XCP_getMtu() {
        return mtu;
    }
}
