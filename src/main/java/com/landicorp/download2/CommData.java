/*
 * Carries one link frame's type and data before packing. FrameCodec.pack records the frame number
 * it used, so the number stays 0 until the data has been packed.
 */
package com.landicorp.download2;

import java.util.List;

/**
 * 下载链路的一帧内容：帧类型（0x44 数据、0x41 ACK、0x4E NAK、0x4D、0x50）、帧号、数据字节
 */
public class CommData {
    private final byte type;
    private final List<Byte> data;
    private int frameNumber;

    public CommData(byte type, List<Byte> data) {
        this.type = type;
        this.data = data;
    }

    public byte getType() {
        return type;
    }

    public List<Byte> getData() {
        return data;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    /**
     * Package-private, so only download2 code such as FrameCodec.pack can stamp the number.
     */
    void setFrameNumber(int frameNumber) {
        this.frameNumber = frameNumber;
    }
}
