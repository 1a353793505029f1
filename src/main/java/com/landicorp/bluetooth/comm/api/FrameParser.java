/*
 * Holds the fields of one frame, filled either by FrameBuilder.build or piecewise by a receiver
 * through the feed methods, and turns them into bytes with toBytes. A length that is fed in is
 * kept only as expectedLength. The length bytes that are written and the computed LRC both come
 * from the data list itself.
 */
package com.landicorp.bluetooth.comm.api;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 一帧：STX(0x02) 类型 帧号(2字节,高位在前) 长度(2字节) 数据 LRC ETX(0x03)；
 * LRC 为从类型到最后一个数据字节的异或。接收时逐段填入，发送时由 FrameBuilder 生成。
 */
public class FrameParser {
    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;

    private byte frameType;
    private int frameNumber;
    private int expectedLength;
    private List<Byte> data = new ArrayList<>();
    private byte lrc;

    public void feedStx(byte b) {
    }

    public void feedFrameType(byte type) {
        this.frameType = type;
    }

    public void feedFrameNumber(int number) {
        // Masked to 16 bits to match the two bytes on the wire.
        this.frameNumber = number & 0xffff;
    }

    public void feedFrameLength(short length) {
        // Masking makes lengths from 32768 to 65535 read back positive.
        this.expectedLength = length & 0xffff;
    }

    public int getExpectedLength() {
        return expectedLength;
    }

    public void setData(List<Byte> data) {
        // Copies the list, so later changes to the caller's list do not alter the frame.
        this.data = new ArrayList<>(data);
    }

    public void feedLrc(byte lrc) {
        this.lrc = lrc;
    }

    public void feedEtx(byte b) {
    }

    public byte getFrameType() {
        return frameType;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public byte getLrc() {
        return lrc;
    }

    /** The LRC of the frame's type, number, length and data. */
    public byte computeLrc() {
        byte x = frameType;
        // Number and length each enter high byte first, the same bytes toBytes writes. Example:
        // type 0x44, number 1 and one data byte 0x10 give 0x44^0x00^0x01^0x00^0x01^0x10 = 0x54.
        x ^= (byte) (frameNumber >> 8);
        x ^= (byte) frameNumber;
        x ^= (byte) (data.size() >> 8);
        x ^= (byte) data.size();
        for (Byte b : data) {
            x ^= b;
        }
        return x;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(STX);
        out.write(frameType);
        // ByteArrayOutputStream.write(int) keeps only the low eight bits, so the shifted value
        // supplies the high byte and the plain value the low byte.
        out.write(frameNumber >> 8);
        out.write(frameNumber);
        out.write(data.size() >> 8);
        out.write(data.size());
        for (Byte b : data) {
            out.write(b);
        }
        // The LRC is recomputed here rather than taken from the fed lrc field, so the bytes sent
        // always carry an LRC that matches their contents.
        out.write(computeLrc());
        out.write(ETX);
        return out.toByteArray();
    }
}
