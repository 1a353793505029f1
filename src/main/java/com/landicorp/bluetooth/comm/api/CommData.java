/*
 * One frame's content. Type and data are fixed at construction. The frame number is filled in by
 * FrameBuilder.build through the package-private setter, and the LRC may be set at any time.
 */
package com.landicorp.bluetooth.comm.api;

import java.util.List;

/**
 * 一帧的内容：帧类型（0x44 数据、0x41 ACK、0x4E NAK 等）、帧号、数据字节、LRC
 */
public class CommData {
    private final byte frameType;
    private final List<Byte> data;
    private int frameNumber;
    private byte lrc;

    public CommData(byte frameType, List<Byte> data) {
        this.frameType = frameType;
        // The list is kept as given, not copied; FrameBuilder treats a null list as empty data.
        this.data = data;
    }

    public byte getFrameType() {
        return frameType;
    }

    public List<Byte> getData() {
        return data;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    /**
     * Package-private so that only the framing code stamps numbers.
     */
    void setFrameNumber(int frameNumber) {
        this.frameNumber = frameNumber;
    }

    public byte getLrc() {
        return lrc;
    }

    public void setLrc(byte lrc) {
        this.lrc = lrc;
    }
}
