/*
 * Mutable status and message pair handed to PriderexDidCallback.actionFailed; status starts at 0,
 * and no codes are defined here.
 */
package com.priderex.caesar.sdk;

/**
 * 回调消息：状态码与说明
 */
public class PriderexDidMessage {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
