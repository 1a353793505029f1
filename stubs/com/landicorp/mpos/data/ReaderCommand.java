// Stand-in for the Landi reader SDK's data classes (com.landicorp.mpos.model/data/param), not bundled
// with the app: built from what the bundled reader code reads and writes.
package com.landicorp.mpos.data;

import com.landicorp.mpos.model.PinParams;

/**
 * A keypad PIN request: p1 is the PIN mode (FF42), data the BCD amount (FF04), pinText the account
 * whose PIN is asked (FF03).
 */
public class ReaderCommand extends PinParams {
    private Byte cls;
    private Byte ins;
    private byte[] pinBlock;

    public void setCls(Byte cls) {
        this.cls = cls;
    }

    public void setIns(Byte ins) {
        this.ins = ins;
    }

    public void setP1(Byte p1) {
        this.tagFF42 = p1;
    }

    public void setData(byte[] data) {
        this.tagFF04 = data;
    }

    public void setPinText(byte[] pinText) {
        this.tagFF03 = pinText;
    }

    public void setPinBlock(byte[] pinBlock) {
        this.pinBlock = pinBlock;
    }
}
