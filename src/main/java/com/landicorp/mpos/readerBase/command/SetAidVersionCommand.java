/*
 * Writes aidVersion to the reader as hex in tag FF69 under command code FF81 with cla 0x0A.
 * aidVersion is read when readData builds the request, and success just notifies
 * setAidVersionListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

public class SetAidVersionCommand extends BaseCommandCell {

    public BasicReaderListeners.SetAidVersionListener setAidVersionListener = null;

    public byte[] aidVersion = null;

    public SetAidVersionCommand() {
        super("FF81");
        this.cla = 0x0A;
        this.ins = 0x00;
    }

    @Override
    public byte[] readData() {
        params.put(TagCodes.TAG_FF69, StringUtil.byte2HexStr(aidVersion));
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        if(setAidVersionListener!=null)
            setAidVersionListener.onSetAidVersionSucc();
    }
    }
