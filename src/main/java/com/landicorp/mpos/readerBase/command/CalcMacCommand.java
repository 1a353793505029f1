/*
 * Builds the request that asks the reader to compute a MAC over a payload, then passes the result
 * to the listeners. readData turns the non-null parts of macParams into hex TLV entries. onSuccess
 * reads the MAC and a check value back from the parsed TLV reply.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

/**
 * 计算MAC
 */
public class CalcMacCommand extends BaseCommandCell {

    /**
     * Must be set before readData runs, because readData dereferences it without a null check.
     */
    public KeyParams macParams = null;
    public BasicReaderListeners.CalcMacListener calcMacListener;
    public BasicReaderListeners.CalcMacRandomCodeListener calcMacRandomCodeListener;

    public CalcMacCommand() {
        super("FF8A");
        this.cla = (byte) 0x02;
        this.ins = (byte) 0x00;
    }

    /**
     * Overwrites the ins byte set in the constructor, so the given mode is sent in place of 0x00.
     */
    public void setMode(byte mode) {
        this.ins = mode;
    }

    @Override
    public byte[] readData() {
        params.put("FF1C", "01");
        //需要进行计算Mac的数据
        if (macParams.getPayload() != null)
            params.put("FF19", StringUtil.byte2HexStr(macParams.getPayload()));
        //计算mac算法的key
        if (macParams.getSessionKey() != null)
            params.put("FF10", StringUtil.byte2HexStr(macParams.getSessionKey()));
        //随机数校验值
        if (macParams.getCheckValue()!= null)
            params.put("FF40", StringUtil.byte2HexStr(macParams.getCheckValue()));
        if (macParams.getFlag() != null) {
            // Formats the flag as two lowercase hex digits, so a flag of 10 becomes "0a".
            String hexStr = String.format("%02x", macParams.getFlag());
            params.put("FF43", hexStr);
        }

        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> responses = parseTlv();
        byte[] mac = null;
        Response2 rsp = responses.get("FF0E");
        if (rsp != null) {
            mac = rsp.getValue();
        }
        rsp = responses.get("FF40");
        // If FF40 is absent, the check code is an empty string rather than null. If FF0E is
        // absent, mac stays null.
        String checkCode = "";
        if (rsp != null) {
            checkCode = HexUtil.bytesToHexUpper(rsp.getValue());
        }

        // When both listeners are set, both are called, and the random-code listener goes first.
        if (calcMacRandomCodeListener != null) {
            calcMacRandomCodeListener.onCalcMacSucc(mac,checkCode);
        }
        if (calcMacListener != null){
            calcMacListener.onCalcMacSucc(mac);
        }
    }
}
