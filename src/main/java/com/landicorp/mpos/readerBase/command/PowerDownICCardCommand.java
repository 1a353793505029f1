/*
 * Powers down an IC card through command code FF02 with cla 0x0. The mode field is copied into ins
 * only when readData builds the request, so it must be set before then; success just notifies
 * powerDownListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

public class PowerDownICCardCommand extends BaseCommandCell {
    public byte mode;
    public BasicReaderListeners.PowerDownICCardListener powerDownListener = null;

    public PowerDownICCardCommand() {
        super("FF02");
        this.cla = 0x0;
    }

    @Override
    public byte[] readData() {
        ins = mode;
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        if(powerDownListener!=null)
            powerDownListener.onPowerDownICCardSucc();
    }
}
