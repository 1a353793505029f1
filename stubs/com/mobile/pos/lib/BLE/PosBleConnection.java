// Stand-in for the mobile.pos reader SDK (com.mobile.pos.lib), not bundled with the app: the BLE link. The
// reader is not rebuilt: a scan reports the readers listed in the stand-in card data
// (standin.reader.StandInCard), a connect to one of them succeeds (action 6) and any other fails
// (action 10, status 104); frames are answered by MobilePosStandInReader.
package com.mobile.pos.lib.BLE;

import android.content.Context;

import com.mobile.pos.lib.Socket.MobilePosStandInReader;
import com.mobile.pos.lib.Socket.POSBleDevice;

import java.util.List;

import standin.reader.StandInCard;

public class PosBleConnection {
    private final Context context;
    private PosBleListener listener;
    private POSBleDevice device;

    public PosBleConnection(Context context) {
        this.context = context;
    }

    public void setListener(PosBleListener listener) {
        this.listener = listener;
    }

    public void startScan(List<String> nameFilters, long timeoutMs) {
        for (String[] d : StandInCard.devices()) {
            listener.onComplete(new POSBle(0, 0, d[0], new POSBleDevice(d[0], d[1], "")));
        }
        listener.onComplete(new POSBle(9, 0, "scan stopped", null));
    }

    public void stopScan() {
        listener.onComplete(new POSBle(9, 0, "scan stopped", null));
    }

    public void connect(String address) {
        for (String[] d : StandInCard.devices()) {
            if (d[1].equalsIgnoreCase(address)) {
                device = new POSBleDevice(d[0], d[1], "");
                listener.onComplete(new POSBle(6, 0, "init ok", device));
                return;
            }
        }
        listener.onComplete(new POSBle(10, 104, "connect failed", address));
    }

    public byte[] sendAndReceive(byte[] frame, int timeoutSeconds) {
        return device == null ? null : MobilePosStandInReader.answer(frame);
    }

    public void disconnect(String address) {
        if (device != null) {
            device = null;
            listener.onComplete(new POSBle(5, 0, "disconnected", address));
        }
    }
}
