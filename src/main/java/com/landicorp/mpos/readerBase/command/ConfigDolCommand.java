/*
 * Sends a DOL configuration to the reader. readData puts the DOL type under FF55 and puts a
 * count-prefixed concatenation of the DOL hex strings under FF56. Both dolType and dols must be
 * set before readData runs.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.List;

/**
 * 配置DOL
 */
public class ConfigDolCommand extends BaseCommandCell {

    public BasicReaderListeners.ConfigDolListener configDolListener = null;
    public DolType dolType;
    public List<String> dols;

    public ConfigDolCommand() {
        super("FF81");
        this.cla = (byte) 0x07;
        this.ins = (byte) 0x00;
    }

    @Override
    public byte[] readData() {

        // The enum byte becomes two hex digits, so RESPONSE_DOL (2) gives "02".
        String type = String.format("%02x", dolType.value());
        params.put("FF55", type);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dols.size(); i++) {
            sb.append(dols.get(i));
        }

        String dolCode = sb.toString();
        byte[] sendDataHead = new byte[1];
        // The first byte holds the number of list entries, not the byte length. With dols ["9F02",
        // "9F03"], the FF56 value is the bytes 02 9F 02 9F 03. The mask keeps only the low 8 bits,
        // so a list of 256 entries would send 00.
        sendDataHead[0] = (byte) (dols.size() & 0xff);
        byte[] temp = StringUtil.hexStr2Bytes(dolCode);

        byte[] sendData = new byte[sendDataHead.length + temp.length];
        System.arraycopy(sendDataHead, 0, sendData, 0, sendDataHead.length);
        System.arraycopy(temp, 0, sendData, sendDataHead.length, temp.length);
        params.put("FF56", StringUtil.byte2HexStr(sendData));
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        if (configDolListener != null) {
            configDolListener.onConfigDolSucc();
        }
    }
}
