// Stand-in for the Newland ME reader SDK, not bundled with the app: the PIN block entered.
package com.newland.mtype.module.common.pin;

public class PinInputResult {
    private final byte[] pinblock;

    public PinInputResult(byte[] pinblock) {
        this.pinblock = pinblock;
    }

    public byte[] getPinblock() {
        return pinblock;
    }
}
