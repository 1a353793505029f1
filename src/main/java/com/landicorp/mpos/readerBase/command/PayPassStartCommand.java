/*
 * Starts a PayPass transaction on the reader and reports its outcome. readData turns the fields of
 * payPassData into TLV parameters under command code FF81 with cla 0x41, so payPassData must be
 * set before the request is built. onSuccess parses the reply and maps the one-byte FF71 result to
 * a QpbocStartTrade value. It passes that value, several text fields and the stripe or EMV mode to
 * payPassStartListener, and sends problems with the result byte to the base class errorListener
 * instead.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

public class PayPassStartCommand extends BaseCommandCell {
    public TransactionInfo payPassData = null;
    public BasicReaderListeners.PayPassStartListener payPassStartListener = null;

    public PayPassStartCommand() {
        super("FF81");
        this.cla = 0x41;
        this.ins = 0x00;
    }

    /**
     * Only non-null fields become tags. Byte data is hex-encoded, code and mode are formatted as
     * two uppercase hex digits (5 becomes "05"), and the string fields are put in as given.
     */
    @Override
    public byte[] readData() {
        if (payPassData.getData() != null)
            params.put(TagCodes.TAG_DF03, StringUtil.byte2HexStr(payPassData.getData()));
        if (payPassData.getCode() != null)
            params.put(TagCodes.TAG_9C, String.format("%02X", payPassData.getCode()));
        if (payPassData.getSerialNumber() != null)
            params.put(TagCodes.TAG_9F02, payPassData.getSerialNumber());
        if (payPassData.getModel() != null)
            params.put(TagCodes.TAG_9F03, payPassData.getModel());
        if (payPassData.getVersion() != null)
            params.put(TagCodes.TAG_9A, payPassData.getVersion());
        if (payPassData.getDate() != null)
            params.put(TagCodes.TAG_9F21, payPassData.getDate());
        if (payPassData.getHardwareId() != null)
            params.put(TagCodes.TAG_FF03, payPassData.getHardwareId());
        if (payPassData.getMode() != null)
            params.put(TagCodes.TAG_FF49, String.format("%02X",payPassData.getMode()));
        // FFFF01 is always sent as "02", whatever payPassData holds.
        params.put(TagCodes.TAG_FFFF01, "02");
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        Hashtable<String, Response2> list = parseTlv();
        Response2 rspFF71 = list.get(TagCodes.TAG_FF71);
        Response2 rspFF56 = list.get(TagCodes.TAG_FF56);
        Response2 rspFF03 = list.get(TagCodes.TAG_FF03);
        Response2 rsp57 = list.get("57");
        Response2 rspFF24 = list.get(TagCodes.TAG_FF24);
        Response2 rsp5F34 = list.get(TagCodes.TAG_5F34);
        Response2 rsp5F24 = list.get(TagCodes.TAG_5F24);
        Response2 rspFFFF02 = list.get(TagCodes.TAG_FFFF02);

        // The result code must be exactly one byte. A missing tag, a missing value or a longer
        // value is reported as an error, and no success callback follows.
        if (rspFF71 == null || rspFF71.getValue() == null || rspFF71.getValue().length != 1) {
            errorListener.onError(65535, "解析Paypass交易应答码失败");
        } else {
            BasicReaderListeners.QpbocStartTrade paypass = BasicReaderListeners.QpbocStartTrade.FAILURE;
            if (rspFF71.getValue()[0] == 0x0) {
                paypass = BasicReaderListeners.QpbocStartTrade.OFFLINE_APPROVE;
            } else if (rspFF71.getValue()[0] == 0x1) {
                paypass = BasicReaderListeners.QpbocStartTrade.OFFLINE_REFUSE;
            } else if (rspFF71.getValue()[0] == 0x2) {
                paypass = BasicReaderListeners.QpbocStartTrade.TURN_ONLINE;
            } else if (rspFF71.getValue()[0] == (byte) 0xFD) {
                paypass = BasicReaderListeners.QpbocStartTrade.TURN_PAYOFF;
            } else if (rspFF71.getValue()[0] != (byte) 0xFF) {
                errorListener.onError(65535, "终端应答paypass交易应答码错");
                return;
            } else {
                paypass = BasicReaderListeners.QpbocStartTrade.FAILURE;
            }
            // FF56 is passed on as uppercase hex, while the other tags are decoded as text in the
            // platform default charset. A missing 5F34 becomes "000" and any other missing tag
            // becomes an empty string.
            String tlv56 = rspFF56 != null && rspFF56.getValue() != null ? HexUtil.bytesToHexUpper(rspFF56.getValue()) : "";
            String tlv03 = rspFF03 != null && rspFF03.getValue() != null ? new String(rspFF03.getValue()) : "";
            String tlv57 = rsp57 != null && rsp57.getValue() != null ? new String(rsp57.getValue()) : "";
            String tlv5F34 = rsp5F34 != null && rsp5F34.getValue() != null ? new String(rsp5F34.getValue()) : "000";
            String tlv5F24 = rsp5F24 != null && rsp5F24.getValue() != null ? new String(rsp5F24.getValue()) : "";
            String tlv24 = rspFF24 != null && rspFF24.getValue() != null ? new String(rspFF24.getValue()) : "";
            BasicReaderListeners.PaypassMode mode = null;
            // mode stays null when FFFF02 is absent. Otherwise a first byte of 0x01 gives
            // MAG_STRIPE_MODE and every other value gives EMV_MODE.
            if (rspFFFF02 != null && rspFFFF02.getValue() != null ) {
                if(rspFFFF02.getValue()[0] == (byte)0x01) {
                    mode = BasicReaderListeners.PaypassMode.MAG_STRIPE_MODE;//磁条模式
                }else{
                    mode = BasicReaderListeners.PaypassMode.EMV_MODE;//EMV模式
                }
            }
            payPassStartListener.onPayPassStartSucc(paypass, tlv56, tlv03, tlv57, tlv5F34, tlv5F24, tlv24,mode);
        }
    }
}
