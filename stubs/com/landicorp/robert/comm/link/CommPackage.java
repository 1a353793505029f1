// Stand-in for the Landi communication SDK's link layer (com.landicorp.robert.comm.link), not
// bundled with the app: one frame, STX 0x02, type, frame number (2 bytes), length (2 bytes),
// data, LRC (XOR of type to last data byte), ETX 0x03.
package com.landicorp.robert.comm.link;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class CommPackage {
    /** Frame types: P, S, ACK, NAK, message, data, cancel. */
    public static final byte[] COMMPACKTYPE = {0x50, 0x53, 0x41, 0x4E, 0x4D, 0x44, 0x43};

    private final byte[] packData;

    /** A received frame. */
    public CommPackage(byte[] frame) {
        this.packData = frame;
    }

    CommPackage(byte type, short number, byte[] data) {
        byte[] d = data == null ? new byte[0] : data;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x02);
        out.write(type);
        out.write(number >> 8);
        out.write(number);
        out.write(d.length >> 8);
        out.write(d.length);
        out.write(d, 0, d.length);
        byte[] body = out.toByteArray();
        out.write(lrc(body, 1, body.length));
        out.write(0x03);
        this.packData = out.toByteArray();
    }

    static byte lrc(byte[] b, int from, int to) {
        byte x = 0;
        for (int i = from; i < to; i++) {
            x ^= b[i];
        }
        return x;
    }

    public byte[] getPackData() {
        return packData;
    }

    public byte getFrameType() {
        return packData[1];
    }

    public short getFrameNumber() {
        return (short) ((packData[2] & 0xff) << 8 | packData[3] & 0xff);
    }

    public int getFrameLength() {
        return (packData[4] & 0xff) << 8 | packData[5] & 0xff;
    }

    public byte[] getFrameData() {
        return Arrays.copyOfRange(packData, 6, 6 + getFrameLength());
    }

    /** True when the LRC byte matches the frame. */
    boolean lrcMatches() {
        int end = 6 + getFrameLength();
        return packData.length == end + 2 && packData[end] == lrc(packData, 1, end);
    }
}
