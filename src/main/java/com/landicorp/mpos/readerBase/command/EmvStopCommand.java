/*
 * Sends the EMV stop request, FF81 with cla 0x15, which carries no parameters of its own. On
 * success it notifies the listener, if one is set.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

/**
 * EMV停止
 */
public class EmvStopCommand extends BaseCommandCell {

    public BasicReaderListeners.EMVStopListener emvStopListener = null;

    public EmvStopCommand() {
        super("FF81");
        this.cla = (byte) 0x15;
        this.ins = (byte) 0x00;
    }

    @Override
    protected void onSuccess() {
        if (emvStopListener != null) {
            emvStopListener.onEMVStopSucc();
        }
    }
}
