/*
 * Requests a signature image with an FF11 command that carries the index in tag FF06 and the
 * request bytes in FF34. On success it reads tag FF35 from the parsed TLV reply and hands that
 * value to the listener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

/***************************************************************************
 *
 * 获取电子签名指令和响应
 *
 *
 **************************************************************************/
public class GetSignImageCommand extends BaseCommandCell {
    public byte[] signRequest;
    public Byte signIndex;
    public BasicReaderListeners.GetSignImageListener listener;

    public GetSignImageCommand() {
        super("FF11");
        cla = (byte) 0x00;
        ins = (byte) 0x00;
    }

    /**
     * 获取数据
     *
     * @return
     */
    public byte[] readData() {
        // The index is written as two uppercase hex digits, e.g. 3 becomes "03", and must be set
        // before readData runs.
        this.params.put("FF06", String.format("%02X", signIndex));
        this.params.put("FF34", StringUtil.byte2HexStr(signRequest));
        return super.readData();
    }


    @Override
    protected void onSuccess(){
        Hashtable<String, Response2> tlvMap = parseTlv();

        Response2 ff35Tlv = tlvMap.get("FF35");
        // If the reply has no FF35 tag, signImageData stays null and the listener receives null
        // instead of an error.
        byte[] signImageData = null;
        if (ff35Tlv != null) {
            signImageData = ff35Tlv.getValue();
        }
        if(listener != null)
            listener.onGetSignImageSucc(signImageData);
    }

}
