/*
 * Holds the fields of one link frame and serialises them in wire order with toBytes. computeLrc
 * gives the check byte over everything between STX and the LRC. STX and ETX default to 0x02 and
 * 0x03.
 */
package com.landicorp.download2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 一帧：STX(0x02) 类型 帧号(2字节,高位在前) 长度(2字节) 数据 LRC ETX(0x03)；
 * LRC 为从类型到最后一个数据字节的异或。接收时逐段填入，发送时由 FrameCodec 生成。
 */
public class FrameBuffer {
    private byte stx = 0x02;
    private byte type;
    private int frameNumber;
    private short length;
    private List<Byte> data = new ArrayList<>();
    private byte lrc;
    private byte etx = 0x03;

    public void setStx(Byte stx) {
        this.stx = stx;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    public void setFrameNumber(int frameNumber) {
        // Masked to 16 bits so the two bytes toBytes writes carry the whole value; for example,
        // 0x1FFFF is stored as 0xFFFF.
        this.frameNumber = frameNumber & 0xffff;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public short getLength() {
        return length;
    }

    public void setData(List<Byte> data) {
        // Copies the list, so later changes to the caller's list do not alter this frame's data or
        // its LRC.
        this.data = new ArrayList<>(data);
    }

    public void setLrc(byte lrc) {
        this.lrc = lrc;
    }

    public void setEtx(Byte etx) {
        this.etx = etx;
    }

    /** The LRC of type, frame number, length and data. */
    byte computeLrc() {
        // The frame number and length are folded in high byte first, the order toBytes writes
        // them. Example: type 0x41, number 0x0001, length 0, no data gives
        // 0x41^0x00^0x01^0x00^0x00 = 0x40.
        byte x = type;
        x ^= (byte) (frameNumber >> 8);
        x ^= (byte) frameNumber;
        x ^= (byte) (length >> 8);
        x ^= (byte) length;
        for (Byte b : data) {
            x ^= b;
        }
        return x;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(stx);
        out.write(type);
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a shift and then a plain
        // write emit big-endian bytes. The sign extension of the short length is cut away the same
        // way.
        out.write(frameNumber >> 8);
        out.write(frameNumber);
        out.write(length >> 8);
        out.write(length);
        for (Byte b : data) {
            out.write(b);
        }
        // The stored LRC is written without being recomputed, so setLrc must follow the last
        // change to type, number, length or data.
        out.write(lrc);
        out.write(etx);
        return out.toByteArray();
    }
}
