/*
 * Sends the clear-public-keys request, FF81 with cla 0x04, which carries no parameters of its own.
 * On success it notifies the listener, if one is set.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

/**
 * 清除PubKeys
 */
public class ClearPubKeysCommand extends BaseCommandCell {

    public BasicReaderListeners.ClearPubKeysListener clearPubKeysListener = null;

    public ClearPubKeysCommand() {
        super("FF81");
        this.cla = (byte) 0x04;
        this.ins = (byte) 0x00;
    }

    @Override
    protected void onSuccess() {
        if (clearPubKeysListener != null) {
            clearPubKeysListener.onClearPubKeysSucc();
        }
    }
}
