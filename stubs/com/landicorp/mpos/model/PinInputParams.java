// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

/** PIN entry on the reader's keypad: the TLV values InputPinCommand sends. */
public class PinInputParams {
    protected byte[] tagFF18;
    protected byte[] tagFF04;
    protected byte[] tagFF40;
    protected Byte tagFF42;
    protected Byte tagFF05;
    protected byte[] tagFF03;
    protected int tagFF77;
    protected int tagFF78;

    public byte[] getTagFF18() {
        return tagFF18;
    }

    public byte[] getTagFF04() {
        return tagFF04;
    }

    public byte[] getTagFF40() {
        return tagFF40;
    }

    public Byte getTagFF42() {
        return tagFF42;
    }

    public Byte getTagFF05() {
        return tagFF05;
    }

    public byte[] getTagFF03() {
        return tagFF03;
    }

    public int getTagFF77() {
        return tagFF77;
    }

    public int getTagFF78() {
        return tagFF78;
    }
}
