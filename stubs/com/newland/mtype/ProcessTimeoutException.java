// Stand-in for the Newland ME reader SDK, not bundled with the app: the reader waited too long.
package com.newland.mtype;

public class ProcessTimeoutException extends RuntimeException {
    public ProcessTimeoutException(String message) {
        super(message);
    }
}
