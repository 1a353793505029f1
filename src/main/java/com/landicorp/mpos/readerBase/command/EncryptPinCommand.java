/*
 * Asks the reader to encrypt PIN data. readData sends the key info under FF07, the PIN type under
 * FF42 and the PIN under FF03, each only when non-null. onSuccess passes the FF07 value from the
 * reply to the listener as hex. encryptPinParams must be set before readData runs.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.model.PinDataParam;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

/**
 * 加密PIN数据
 */
public class EncryptPinCommand extends BaseCommandCell {

    public PinDataParam encryptPinParams = null;
    public BasicReaderListeners.EncryptPinDataListener encryptPinDataListener = null;

    public EncryptPinCommand() {
        super("FF8A");
        this.cla = (byte) 0x09;
        this.ins = (byte) 0x00;
    }

    @Override
    public byte[] readData() {

        //用于加密pin的key信息
        if (encryptPinParams.getKeyInfo() != null) {
            // Key info and PIN are strings, sent as the hex of their default-charset bytes, so
            // "12" becomes 3132.
            String tlvCode = StringUtil.byte2HexStr(encryptPinParams.getKeyInfo().getBytes());
            params.put("FF07", tlvCode);
        }

        //pin密码类型
        if (encryptPinParams.getPinType() != null) {
            // The PIN type is sent as two hex digits, so 1 becomes "01".
            String tlvCode = String.format("%02x", encryptPinParams.getPinType());
            params.put("FF42", tlvCode);
        }
        //pin密码
        if (encryptPinParams.getPin() != null) {
            String tlvCode = StringUtil.byte2HexStr(encryptPinParams.getPin().getBytes());
            params.put("FF03", tlvCode);
        }

        return super.readData();
    }

    @Override
    protected void onSuccess() {
        // #FF07：P4密码
        Hashtable<String, Response2> responses = parseTlv();
        // If the reply lacks FF07, the listener receives null.
        String pin = null;
        Response2 rsp = responses.get("FF07");
        if (rsp != null) {
            pin = StringUtil.byte2HexStr(rsp.getValue());
        }

        if (encryptPinDataListener != null) {
            encryptPinDataListener.onEncryptPinSucc(pin);
        }
    }
}
