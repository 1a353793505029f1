// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

/** The reader's terminal unique serial number (TUSN) and its encrypted form. */
public class TusnInfo {
    private boolean tusnFlag;
    private String tusn;
    private String tusnEnc;

    public void setTusnFlag(boolean tusnFlag) {
        this.tusnFlag = tusnFlag;
    }

    public void setTusn(String tusn) {
        this.tusn = tusn;
    }

    public String getTusn() {
        return tusn;
    }

    public void setTusnData(String tusnData) {
        this.tusnEnc = tusnData;
    }

    public String getTusnEnc() {
        return tusnEnc;
    }
}
