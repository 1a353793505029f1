/*
 * Sends the clear-AIDs request, FF81 with cla 0x01, which carries no parameters of its own. On
 * success it notifies the listener, if one is set.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

/**
 * 清除AIDs
 */
public class ClearAidsCommand extends BaseCommandCell {

    public BasicReaderListeners.ClearAidsListener clearAidsListener = null;

    public ClearAidsCommand() {
        super("FF81");
        this.cla = (byte) 0x01;
        this.ins = (byte) 0x00;
    }

    @Override
    protected void onSuccess() {
        if (clearAidsListener != null) {
            clearAidsListener.onClearAidsSucc();
        }
    }
}
