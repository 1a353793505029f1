// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.model;

/** How tracks are read: random code for the cipher (FF40), key index (FF44), mode. */
public class TrackDataParam {
    private byte[] randomCode;
    private Byte tagFF44;
    private byte mode;

    public void setFlag(byte flag) {
        this.mode = flag;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getMode() {
        return mode;
    }

    public void setKeyIndex(byte keyIndex) {
        this.tagFF44 = keyIndex;
    }

    public Byte getTagFF44() {
        return tagFF44;
    }

    public byte[] getRandomCode() {
        return randomCode;
    }
}
