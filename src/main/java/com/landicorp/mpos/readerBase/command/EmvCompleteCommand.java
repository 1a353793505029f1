/*
 * Reports the end of an EMV transaction to the reader and turns its verdict into an
 * EmvCompleteResult. readData copies the non-null parts of emvCompleteParams, as hex, into TLV
 * entries 89, 8A, 91, 71 and 72. onSuccess decodes the one-byte result under FF71 and the optional
 * IC data under FF56, then notifies the listener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.EmvCompleteResult;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

/***
 * 指令作用：EMV交易处理完成通知
 */
public class EmvCompleteCommand extends BaseCommandCell {

    public BasicReaderListeners.EMVCompleteListener emvCompleteListener = null;

    /**
     * Must be set before readData, which dereferences it without a null check.
     */
    public ApduData emvCompleteParams = null;

    public EmvCompleteCommand() {
        super("FF81");
        this.cla = (byte) 0x14;
        this.ins = (byte) 0x00;
    }

    @Override
    public byte[] readData() {

        if (emvCompleteParams.getApduHeader() != null)
            params.put("89", StringUtil.byte2HexStr(emvCompleteParams.getApduHeader()));

        if (emvCompleteParams.getApduData() != null)
            params.put("8A", StringUtil.byte2HexStr(emvCompleteParams.getApduData()));

        if (emvCompleteParams.getApduResponse() != null)
            params.put("91", StringUtil.byte2HexStr(emvCompleteParams.getApduResponse()));

        if (emvCompleteParams.getApduExtra() != null)
            params.put("71", StringUtil.byte2HexStr(emvCompleteParams.getApduExtra()));

        if (emvCompleteParams.getApduStatus() != null)
            params.put("72", StringUtil.byte2HexStr(emvCompleteParams.getApduStatus()));

        return super.readData();
    }

    @Override
    protected void onSuccess() {
        EmvCompleteResult emvResult = new EmvCompleteResult();
        Hashtable<String, Response2> tlvRet = parseTlv();
        Response2 rsp = tlvRet.get("FF71");
        // The result code must be present and exactly one byte long. Otherwise the error listener
        // gets 65535 and no result is delivered.
        if (rsp == null || rsp.getValue() == null || rsp.getValue().length != 1) {
            errorListener.onError(65535, "解析EMV处理结果失败");
            return;
        }
        byte[] ret = rsp.getValue();
        if (ret[0] == 0x00) {
            //授权成功
            emvResult.setResultType(EmvCompleteResult.ResultType.AC_APPROVE);
        } else if (ret[0] == 0x01) {
            //授权失败
            emvResult.setResultType(EmvCompleteResult.ResultType.AC_DENIAL);
        } else {
            // Any code other than 0x00 or 0x01 is recorded as a failed IC transaction rather than
            // reported as an error.
            emvResult.setResultType(EmvCompleteResult.ResultType.IC_TRADE_FAILED);
        }

        rsp = tlvRet.get("FF56");
        if (rsp != null && rsp.getValue() != null) {
            // icData drops the first byte of the FF56 value, while the raw data keeps all of it.
            // For example, a raw value of 01 AA BB gives icData AA BB.
            byte[] icData = new byte[rsp.getValue().length - 1];
            System.arraycopy(rsp.getValue(), 1, icData, 0, icData.length);
            emvResult.setIcData(icData);

            emvResult.setRawIcData(rsp.getValue());

        }

        if (emvCompleteListener != null)
            emvCompleteListener.onEMVCompleteSucc(emvResult);
    }
}
