/*
 * Requests the card number with code FF8A, class 5 and instruction 0, and passes the US-ASCII text
 * of reply tag FF03 to panListener, or null when that tag is missing.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * <p/>
 * 获取卡号Command
 */
public class PanCommand extends BaseCommandCell {
    public BasicReaderListeners.GetPANListener panListener = null;

    public PanCommand() {
        super("FF8A");
        cla = (byte) 5;
        ins = (byte) 0;
    }

    @Override
    public byte[] readData() {
        // Added to params before super.readData builds the request, so FF1C = 01 goes out with
        // every call; calling again overwrites the same key.
        params.put("FF1C", "01");
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> ht = parseTlv();

        String pan = null;
        Response2 response = ht.get("FF03");
        if (response != null) {
            try {
                pan = new String(response.getValue(), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // 有用户指定响应回调
        if (panListener != null) {
            panListener.onGetPANSucc(pan);
        }
    }
}
