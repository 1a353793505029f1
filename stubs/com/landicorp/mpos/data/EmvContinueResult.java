// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

/** Result of the EMV first generate-AC: approved, declined or online request, with tag 55 data. */
public class EmvContinueResult {
    public enum Status {
        APPROVE, DENIAL, ONLINE_REQUEST
    }

    protected Status status;
    private byte[] icData;
    private byte[] rawIcData;

    public Status getStatus() {
        return status;
    }

    public void setIcData(byte[] icData) {
        this.icData = icData;
    }

    public void setRawIcData(byte[] rawIcData) {
        this.rawIcData = rawIcData;
    }

    public byte[] getRawIcData() {
        return rawIcData;
    }

    public byte[] getTag55() {
        return icData;
    }
}
