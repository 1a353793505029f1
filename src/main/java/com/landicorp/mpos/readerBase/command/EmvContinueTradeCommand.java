/*
 * Tells the reader to continue an EMV transaction and maps its reply to an EmvContinueTradeResult.
 * readData sends the requested action from emvContinueParams as one hex byte under FF6F. onSuccess
 * reads the result code under FF71 and the optional IC data under FF56.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.EmvContinueTradeResult;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

import java.util.Hashtable;

/**
 * 通知读卡器EMV交易继续进行
 *
 */
public class EmvContinueTradeCommand extends BaseCommandCell {

    public BasicReaderListeners.EMVContinueTradeListener emvContinueTradeListener = null;

    public DeviceRequest emvContinueParams = null;

    public EmvContinueTradeCommand() {
        super("FF81");
        this.cla = (byte) 0x13;
        this.ins = (byte) 0x00;
    }

    @Override
    public byte[] readData() {

        if (emvContinueParams.getRequest() != null)
            params.put("FF6F", String.format("%02x", emvContinueParams.getRequest().value()));
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        EmvContinueTradeResult emvResult = new EmvContinueTradeResult();
        Hashtable<String, Response2> tlvRet = parseTlv();
        Response2 rsp = tlvRet.get("FF71");
        if (rsp == null || rsp.getValue() == null || rsp.getValue().length != 1) {
            errorListener.onError(65535, "解析EMV结果码失败");
            return;
        }
        byte[] ret = rsp.getValue();
        if (ret[0] == 0x00) {
            //授权成功
            emvResult.setResultType(EmvContinueTradeResult.ResultType.APPROVE);
        } else if (ret[0] == 0x01) {
            //授权失败
            emvResult.setResultType(EmvContinueTradeResult.ResultType.DENIAL);
        } else if (ret[0] == 0x02) {
            // Codes other than 0x00, 0x01 and 0x02 go to the error listener instead of into the
            // result, unlike EmvCompleteCommand.
            emvResult.setResultType(EmvContinueTradeResult.ResultType.ONLINE_REQUEST);
        } else {
            errorListener.onError(65535, "EMV处理失败");
            return;
        }

        rsp = tlvRet.get("FF56");
        if (rsp != null && rsp.getValue() != null) {
            // icData omits the first byte of the FF56 value, while rawIcData keeps all of it.
            byte[] icData = new byte[rsp.getValue().length - 1];
            System.arraycopy(rsp.getValue(), 1, icData, 0, icData.length);

            emvResult.setRawIcData(rsp.getValue());
            emvResult.setIcData(icData);

        }
        // The listener must be set, since it is called without a null check.
        emvContinueTradeListener.onEMVContinueTradeSucc(emvResult);
    }
}
