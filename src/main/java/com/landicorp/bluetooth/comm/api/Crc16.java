/*
 * Computes the checksum with the static crc; both instance methods just call it. As a worked
 * check, the ASCII bytes of "123456789" give 0x31C3.
 */
package com.landicorp.bluetooth.comm.api;

/**
 * 下载文件与握手帧的 CRC16：多项式 0x1021，初值 0，高位在前（CRC-16/XMODEM）
 */
public class Crc16 {
    public short calculate(byte[] data) {
        return crc(data);
    }

    public short compute(byte[] data) {
        return crc(data);
    }

    public static short crc(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            // Each byte enters at bits 8 to 15, and eight shift steps follow; the polynomial is
            // XORed in whenever bit 15 is about to shift out.
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Bits above 16 pile up in the int during the loop, so they are masked off here. Results
        // above 0x7FFF come out as negative shorts.
        return (short) (crc & 0xffff);
    }
}
