// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app: one TLV element.
package com.cylalix.device.utils;

public class TLV {
    private final String tag;
    private final int len;
    private final byte[] data;

    public TLV(String tag, int len, byte[] data) {
        this.tag = tag;
        this.len = len;
        this.data = data;
    }

    /** Lower-case hex tag, e.g. "9f26". */
    public String getTag() {
        return tag;
    }

    public int getLen() {
        return len;
    }

    public byte[] getData() {
        return data;
    }
}
