// Stand-in for the Newland ME reader SDK, not bundled with the app. The reader (audio-jack ME3x) is not
// rebuilt: connect attaches a stand-in device that reads the card of the stand-in card data
// (standin.reader.StandInCard) and answers PIN and MAC from it.
package com.newland.me;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;

public class DeviceManager {
    private DeviceEventListener<ConnectionCloseEvent> closeListener;
    private Device device;

    public void init(Context context, ME3xDriver driver, AudioPortV100ConnParams params, DeviceEventListener<ConnectionCloseEvent> listener) {
        this.closeListener = listener;
    }

    public void init(Context context, String driverName, AudioPortV100ConnParams params, DeviceEventListener<ConnectionCloseEvent> listener) {
        this.closeListener = listener;
    }

    public void connect() {
        device = new Device();
    }

    public Device getDevice() {
        return device;
    }

    public void disconnect() {
        if (device != null) {
            device = null;
            if (closeListener != null) {
                closeListener.onEvent(new ConnectionCloseEvent(true), null);
            }
        }
    }
}
