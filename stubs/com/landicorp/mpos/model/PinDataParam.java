// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

/** PIN to encrypt (FF03), the account it goes with (FF07) and the PIN type (FF42). */
public class PinDataParam {
    private String pin;
    private String keyInfo;
    private Byte pinType;

    public void setClearPin(String clearPin) {
        this.pin = clearPin;
    }

    public void setPan(String pan) {
        this.keyInfo = pan;
    }

    public void setFlag(byte flag) {
        this.pinType = flag;
    }

    public String getPin() {
        return pin;
    }

    public String getKeyInfo() {
        return keyInfo;
    }

    public Byte getPinType() {
        return pinType;
    }
}
