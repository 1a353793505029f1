/*
 * Turns CommData into FrameBuffers using one static frame counter. pack stamps the current number
 * on both the frame and the CommData, then advances it. Every method synchronises on the class, so
 * concurrent packs get distinct numbers.
 */
package com.landicorp.download2;

import java.util.ArrayList;

/**
 * 下载链路的发送帧生成：每帧带当前帧号，生成后帧号加一（16 位回绕）
 */
public class FrameCodec {
    private static int maxDataLength = 4096;
    private static int frameNumber;

    public static synchronized void init(int maxLength, short startFrameNumber, short reserved, byte version) {
        maxDataLength = maxLength;
        // Masking stores a negative short as its unsigned value; for example, (short) -1 becomes
        // 65535.
        frameNumber = startFrameNumber & 0xffff;
    }

    public static synchronized int getFrameNumber() {
        return frameNumber;
    }

    public static synchronized void setFrameNumber(short number) {
        frameNumber = number & 0xffff;
    }

    public static synchronized FrameBuffer pack(CommData commData) {
        // A null data list is treated as empty: length 0 and an empty list in the frame.
        int size = commData.getData() == null ? 0 : commData.getData().size();
        // Checked before any state changes, so a rejected CommData does not use up a frame number.
        if (size > maxDataLength) {
            throw new IllegalArgumentException("frame data too long: " + size);
        }
        FrameBuffer frame = new FrameBuffer();
        frame.setType(commData.getType());
        frame.setFrameNumber(frameNumber);
        frame.setLength((short) size);
        frame.setData(commData.getData() == null ? new ArrayList<Byte>() : commData.getData());
        frame.setLrc(frame.computeLrc());
        commData.setFrameNumber(frameNumber);
        // Wraps from 65535 back to 0.
        frameNumber = (frameNumber + 1) & 0xffff;
        return frame;
    }
}
