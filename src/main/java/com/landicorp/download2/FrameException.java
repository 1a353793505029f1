package com.landicorp.download2;

/**
 * 收到的帧格式错误：-1 STX 错，-2 长度错，-3 帧类型错，-4 LRC 错，-5 ETX 错
 */
public class FrameException extends Exception {
    private int code;

    public FrameException(String message) {
        super(message);
    }

    public void setCode(int code) {
        this.code = code;
    }
}
