/*
 * Reads the reader's date and time. onSuccess decodes the whole raw response as GBK text and hands
 * it to the listener without splitting it into fields. If no listener is set, the response is not
 * decoded at all.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

import java.io.UnsupportedEncodingException;

/**
 * 获取读卡器日期时间
 */
public class GetDateTimeCommand extends BaseCommandCell {

    public BasicReaderListeners.GetDateTimeListener getDateTimeListener = null;

    public GetDateTimeCommand() {
        super("FF00");
        this.cla = (byte) 0x03;
        this.ins = (byte) 0x00;
    }

    @Override
    protected void onSuccess() {
        if (getDateTimeListener != null) {
            try {
                String dateTime = new String(this.responseData, "gbk");
                getDateTimeListener.onGetDateTimeSucc(dateTime);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }
}
