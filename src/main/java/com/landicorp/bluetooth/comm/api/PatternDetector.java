/*
 * Holds the error code and message passed on to a caller. The code is set directly, while
 * setErrorMessage chooses the message from an event code.
 */
package com.landicorp.bluetooth.comm.api;

/**
 * 把收发过程中的事件码变成回调给上层的错误码与说明
 */
public class PatternDetector {
    private int errorCode;
    private String errorMessage;

    public PatternDetector(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The message that goes with an event code; an unknown code keeps the current message. */
    public void setErrorMessage(int code) {
        // Only the message changes here; the code still needs its own setErrorCode call. Example:
        // event 20 and event 21 both give the disconnected text. Event 14 gives the data-timeout
        // text.
        switch (code) {
            case 5:
                errorMessage = "Wait ack timeout.";
                break;
            case 14:
                errorMessage = "Wait data timeout.";
                break;
            case 20:
            case 21:
                errorMessage = "Bluetooth disconnected.";
                break;
            default:
                break;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
