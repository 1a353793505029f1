// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

/** Outcome of the EMV second generate-AC and the IC data (tag 55) the card returned. */
public class EmvCompleteResult {
    public enum Outcome {
        AC_APPROVE, AC_DENIAL, IC_TRADE_FAILED
    }

    protected Outcome outcome;
    private byte[] icData;
    private byte[] rawIcData;

    public Outcome getOutcome() {
        return outcome;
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

    /** The IC data (tag 55 content), null when the card returned none. */
    public byte[] getTag55() {
        return icData;
    }
}
