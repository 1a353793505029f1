/*
 * Sends the AID parameter bytes as hex under the raw-send-data key of an FF81 command with class
 * 0x00, and calls the add-AID listener, if one is set, when the base class reports success.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

/**
 * 添加AID指令和response
 *
 */
public class AddAidCommand extends BaseCommandCell {
    // 请求字段
    public byte[] rawSendData = null; // AID参数

    public BasicReaderListeners.AddAidListener listener = null;

    public AddAidCommand(){
        super("FF81");
        cla = (byte)0x00;
        ins = (byte)0x00;
    }

    @Override
    public byte[] readData() {
        // rawSendData must be set before readData runs, because the base class builds the request
        // from params.
        this.params.put(RAW_SEND_DATA_KEY, StringUtil.byte2HexStr(rawSendData));
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        if(listener != null)
            listener.onAddAidSucc();
    }
}
