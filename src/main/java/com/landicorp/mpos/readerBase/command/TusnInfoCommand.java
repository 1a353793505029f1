/*
 * Asks the reader for TUSN information. readData sends the tusn string as tag FF03, and onSuccess
 * turns the reply's tags into a TusnInfo for tusnListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.TusnInfo;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

public class TusnInfoCommand extends BaseCommandCell
{

    public String tusn = "";
    public BasicReaderListeners.GetTusnInfoListener tusnListener = null;

    public TusnInfoCommand()
    {
        super("FF8E");
        cla = 0;
        ins = 0;
    }

    @Override
    public byte[] readData()
    {
        // tusn is turned into bytes with the platform default charset before hex encoding.
        params.put("FF03", StringUtil.byte2HexStr(tusn.getBytes()));
        return super.readData();
    }

    @Override
    protected void onSuccess()
    {
        TusnInfo tusnInfo;
        // Without a listener the reply is not parsed at all.
        if(tusnListener != null)
        {
            Hashtable<String, Response2> hashtable = parseTlv();
            tusnInfo = new TusnInfo();
            tusnInfo.setTusnFlag(false);
            Response2 response2 = hashtable.get("FF3A");
            // The flag is true only when FF3A is present and its first byte is 1. FF3B and FF3C
            // become strings in the platform default charset, and missing tags leave those fields
            // unset.
            if(response2 != null && response2.getValue()[0] == 1)
                tusnInfo.setTusnFlag(true);
            response2 = hashtable.get("FF3B");
            if(response2 != null)
                tusnInfo.setTusn(new String(response2.getValue()));
            response2 = hashtable.get("FF3C");
            if(response2 != null)
                tusnInfo.setTusnData(new String(response2.getValue()));
            tusnListener.onGetTusnInfoSucc(tusnInfo);
        }
    }
}
