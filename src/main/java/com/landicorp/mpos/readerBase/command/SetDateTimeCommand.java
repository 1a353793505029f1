/*
 * Sends dateTime to the reader under command code FF00 with cla 0x03 and ins 0x01. readData
 * hex-encodes the string's bytes in the platform default charset and stores them under the base
 * class's RAW_SEND_DATA_KEY rather than a TagCodes tag, so dateTime must be set first.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

public class SetDateTimeCommand extends BaseCommandCell {
    public BasicReaderListeners.SetDateTimeListener setDateTimeListener = null;
    public String dateTime = null;

    public SetDateTimeCommand() {
        super("FF00");
        this.cla = 0x03;
        this.ins = 0x01;
    }

    @Override
    public byte[] readData() {
        params.put(RAW_SEND_DATA_KEY, StringUtil.byte2HexStr(dateTime.getBytes()));
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        if(setDateTimeListener!=null)
            setDateTimeListener.onSetDateTimeSucc();

    }
}
