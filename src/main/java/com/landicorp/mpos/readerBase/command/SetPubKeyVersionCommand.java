/*
 * Writes pubKeyVersion as hex in tag FF6A under command code FF81 with cla 0x0B. The AID version,
 * kernel type and PayPass commands use the same code with other cla values. Success just notifies
 * setPubKeyVersionListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

public class SetPubKeyVersionCommand extends BaseCommandCell {

    public BasicReaderListeners.SetPubKeyVersionListener setPubKeyVersionListener = null;

    public byte[] pubKeyVersion = null;

    public SetPubKeyVersionCommand() {
        super("FF81");
        this.cla = 0x0B;
        this.ins = 0x00;
    }

    @Override
    public byte[] readData() {
        params.put(TagCodes.TAG_FF6A, StringUtil.byte2HexStr(pubKeyVersion));
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        if(setPubKeyVersionListener!=null)
            setPubKeyVersionListener.onSetPubKeyVersionSucc();
    }
}
