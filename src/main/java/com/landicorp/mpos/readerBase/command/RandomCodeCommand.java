/*
 * Asks the reader for a random code with code FF8A, class 8 and instruction 0. An optional
 * sendData goes out as hex in tag FF40, and the FF40 of the reply comes back to randomCodeListener
 * as a hex string, or null when absent.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

/**
 * <p/>
 * 获取随机码Command
 */
public class RandomCodeCommand extends BaseCommandCell {
    /**
     * Stays optional: while it is null or empty, FF40 is left out of the request and only the base
     * parameters are sent.
     */
    public byte[] sendData = null;
    public BasicReaderListeners.GetRandomCodeListener randomCodeListener = null;

    public RandomCodeCommand() {
        super("FF8A");
        cla = (byte) 8;
        ins = (byte) 0;
    }

    @Override
    public byte[] readData() {
        if (sendData != null && sendData.length > 0) {
            params.put("FF40", StringUtil.byte2HexStr(sendData));
        }
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> ht = parseTlv();

        String randomCode = null;
        Response2 response = ht.get("FF40");
        if (response != null) {
            // The reply's FF40 bytes are returned as hex text, not decoded, matching how sendData
            // is sent.
            randomCode = StringUtil.byte2HexStr(response.getValue());
        }

        if (randomCodeListener != null) {
            randomCodeListener.onGetRandomCodeSucc(randomCode);
        }
    }
}
