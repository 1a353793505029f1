/*
 * Passes an APDU through the reader to the card under command code FF03 with cla 0x01. readData
 * copies mode into ins and puts apdu as hex in tag FF4C, leaving the tag out when apdu is null or
 * empty. onSuccess hands the FF4D value to sendApduListener, or null when the reply lacks that
 * tag.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

public class SendAPDUCommand extends BaseCommandCell {
    public byte mode;
    public byte[] apdu;
    public BasicReaderListeners.SendAPDUListener sendApduListener = null;

    public SendAPDUCommand() {
        super("FF03");
        this.cla = 0x01;
    }

    @Override
    public byte[] readData() {
        ins = mode;
        if (apdu != null && apdu.length > 0)
            params.put(TagCodes.TAG_FF4C, StringUtil.byte2HexStr(apdu));
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> list = parseTlv();
        byte[] capdu = null;
        Response2 response2 = list.get(TagCodes.TAG_FF4D);
        if (response2 != null)
            capdu = response2.getValue();
        if (sendApduListener != null)
            sendApduListener.onSendAPDUSucc(capdu);
    }
}
