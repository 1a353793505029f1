/*
 * Powers up the IC card in the chosen slot through command code FF02 with cla 0x01; the power-down
 * command uses the same code with cla 0x0. slot becomes ins in readData, and onSuccess returns the
 * FF4F reply value as a hex string to powerUpListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

public class PowerUpICCardCommand extends BaseCommandCell {
    public byte slot;
    public BasicReaderListeners.PowerUpICCardListener powerUpListener = null;

    public PowerUpICCardCommand() {
        super("FF02");
        this.cla = 0x01;
    }

    @Override
    public byte[] readData() {
        ins = slot;
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> list = parseTlv();
        // atr stays null when the reply has no FF4F tag, and the listener is still called with
        // that null.
        String atr = null;
        Response2 response2 = list.get(TagCodes.TAG_FF4F);
        if (response2 != null) {
            byte[] atrBytes = response2.getValue();
            atr = StringUtil.byte2HexStr(atrBytes);
        }
        if(powerUpListener!=null)
            powerUpListener.onPowerUpICCardSucc(atr);
    }
}
