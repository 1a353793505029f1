package com.landicorp.bluetooth.comm.api;

/**
 * 收到的帧格式错误：-1 STX 错，-2 长度错，-3 帧类型错，-4 LRC 错，-5 ETX 错
 */
public class PacketException extends RuntimeException {
    private int errorCode;

    public PacketException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
