// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

/** The extra device-information block (tag FF2F), kept as the raw bytes. */
public class DeviceInfoExtra {
    private final byte[] data;

    public DeviceInfoExtra(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
