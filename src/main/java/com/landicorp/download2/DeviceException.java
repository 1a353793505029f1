/*
 * Checked exception whose kind is fixed when it is built. Its code and detail are set afterwards
 * and default to 0.
 */
package com.landicorp.download2;

/**
 * 设备通讯错误：类别、说明、错误码与细节
 */
public class DeviceException extends Exception {
    private final int kind;
    private int code;
    private int detail;

    public DeviceException(int kind, String message) {
        super(message);
        this.kind = kind;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }
}
