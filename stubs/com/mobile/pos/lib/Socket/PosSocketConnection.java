// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: the classic Bluetooth
// link. The reader is not rebuilt: a connect succeeds for the readers listed in the stand-in card
// data (standin.reader.StandInCard), and frames are answered by MobilePosStandInReader.
package com.mobile.pos.lib.Socket;

import android.content.Context;

import standin.reader.StandInCard;

public class PosSocketConnection {
    private POSBleDevice device;

    public void connect(String address, Context context, long timeoutMs) {
        device = null;
        for (String[] d : StandInCard.devices()) {
            if (d[1].equalsIgnoreCase(address)) {
                device = new POSBleDevice(d[0], d[1], "");
            }
        }
    }

    public boolean isConnected() {
        return device != null;
    }

    public POSBleDevice getDevice() {
        return device;
    }

    public byte[] sendAndReceive(byte[] frame, int timeoutSeconds) {
        return device == null ? null : MobilePosStandInReader.answer(frame);
    }

    public boolean send(byte[] frame, int timeoutSeconds) {
        return device != null;
    }

    public boolean disconnect() {
        boolean was = device != null;
        device = null;
        return was;
    }
}
