/*
 * Turns a CommData into a FrameParser ready to send, stamping it with a static frame counter that
 * every caller shares. All methods are synchronized on the class, so numbering and the length
 * limit stay consistent across threads. init sets the data limit and the starting number.
 */
package com.landicorp.bluetooth.comm.api;

import java.util.ArrayList;

/**
 * 发送帧的生成：每帧带当前帧号，生成后帧号加一（16 位回绕）
 */
public class FrameBuilder {
    private static int maxDataLength = 2048;
    private static int frameNumber;

    public static synchronized void init(int maxLength, short startFrameNumber, short reserved, byte version) {
        maxDataLength = maxLength;
        // Masked to 16 bits, so a short of -1 starts the counter at 65535.
        frameNumber = startFrameNumber & 0xffff;
    }

    public static synchronized int getFrameNumber() {
        return frameNumber;
    }

    public static synchronized void setFrameNumber(short number) {
        frameNumber = number & 0xffff;
    }

    /** The frame for the data (none for ACK/NAK and the like); data over the limit is refused. */
    public static synchronized FrameParser build(CommData commData) {
        FrameParser frame = new FrameParser();
        int size = commData.getData() == null ? 0 : commData.getData().size();
        // Over-long data is rejected before the counter moves, so no frame number is used up.
        if (size > maxDataLength) {
            throw new IllegalArgumentException("frame data too long: " + size);
        }
        frame.feedFrameType(commData.getFrameType());
        frame.feedFrameNumber(frameNumber);
        // Cast to short; the parser masks it back, so lengths up to 65535 survive if the limit
        // allows them.
        frame.feedFrameLength((short) size);
        frame.setData(commData.getData() == null ? new ArrayList<Byte>() : commData.getData());
        // The LRC is computed only after type, number, length and data are in place, because it
        // covers all of them.
        frame.feedLrc(frame.computeLrc());
        // Records on the CommData the number the frame was sent under.
        commData.setFrameNumber(frameNumber);
        // Wraps after 65535 back to 0.
        frameNumber = (frameNumber + 1) & 0xffff;
        return frame;
    }
}
