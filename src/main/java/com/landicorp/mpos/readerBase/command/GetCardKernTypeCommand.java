/*
 * Asks the reader which card kernel it is using and reports it through getCardKernTypeListener.
 * readData adds no parameters, so only command code FF81 with cla 0x40 is sent. onSuccess parses
 * the TLV reply and maps the first byte of tag FFFF01 to a KernType.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

import java.util.Hashtable;

public class GetCardKernTypeCommand extends BaseCommandCell {
    public BasicReaderListeners.GetCardKernTypeListener getCardKernTypeListener = null;

    public GetCardKernTypeCommand() {
        super("FF81");
        this.cla = 0x40;
        this.ins = 0x00;
    }

    @Override
    public byte[] readData() {
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> list = parseTlv();
        // UNIONPAY is the fallback, so any first byte other than 0x02, 0x03 or 0x07 is still
        // reported as UNIONPAY; for example 0x05 gives UNIONPAY.
        BasicReaderListeners.KernType kernType = BasicReaderListeners.KernType.UNIONPAY;

        Response2 re = list.get(TagCodes.TAG_FFFF01);
        if (re ==null) {
            if (getCardKernTypeListener != null) {
                getCardKernTypeListener.onError(-4, "解析终端应答数据错");
            }
        }else{
            byte[] bytes = re.getValue();
            int i = (int)bytes[0] & 0xFF;
            if(i == 0x02){
                kernType = BasicReaderListeners.KernType.MASTERCARD;
            }else if(i == 0x03){
                kernType = BasicReaderListeners.KernType.VISA;
            }else if(i == 0x07){
                kernType = BasicReaderListeners.KernType.UNIONPAY;
            }
            if (getCardKernTypeListener != null) {
                getCardKernTypeListener.onGetCardKernType(kernType);
            }
        }
    }
}
