/*
 * Reads terminal details with the FF00 code under class 5 and instruction 1. readData sends a raw
 * tag list instead of TLV parameters, and onSuccess reads those same six tags into a TerminalInfo
 * for terminalInfoListener. Any failure while parsing is reported through errorListener instead.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

import java.util.Hashtable;

/**
 * <p/>
 * FF00 Terminal信息 APDU指令Command
 */
public class TerminalInfoCommand extends BaseCommandCell {
    public BasicReaderListeners.GetTerminalInfoListener terminalInfoListener = null;

    public TerminalInfoCommand() {
        super("FF00");
        cla = (byte) 5;
        ins = (byte) 1;
    }

    @Override
    public byte[] readData() {
        // The raw string names, in order, the tags FF02, FF51, FF52, FF53, FF2D and DF01 that
        // onSuccess reads back.
        params.put(RAW_SEND_DATA_KEY, "FF02FF51FF52FF53FF2DDF01");
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        try {
            Hashtable<String, Response2> ht = parseTlv();

            // Missing text tags give empty strings rather than null, while data stays null when
            // DF01 is absent.
            String version = "";
            String serial = "";
            String address = "";
            String name = "";
            String phone = "";

            byte[] data = null;

            Response2 response = ht.get("FF02");
            Response2 response2D = ht.get("FF2D");
            Response2 response52 = ht.get("FF52");
            Response2 response51 = ht.get("FF51");
            Response2 response53 = ht.get("FF53");
            Response2 responseDF01 = ht.get("DF01");

            if (response != null) {
                version = new String(response.getValue(), "US-ASCII");
            }
            if (response2D != null) {
                serial = new String(response2D.getValue(), "US-ASCII");
            }
            if (response52 != null) {
                // FF52 is decoded as GB2312, a Chinese character set, while the other text tags
                // use US-ASCII; a runtime without GB2312 throws here and lands in the catch.
                address = new String(response52.getValue(), "GB2312");
            }
            if (response51 != null) {
                name = new String(response51.getValue(), "US-ASCII");
            }
            if (response53 != null) {
                phone = new String(response53.getValue(), "US-ASCII");
            }
            if (responseDF01 != null) {
                data = responseDF01.getValue();
            }
            TerminalInfo terminalInfo = new TerminalInfo();
            terminalInfo.setSerial(serial);
            terminalInfo.setVersion(version);
            terminalInfo.setName(name);
            terminalInfo.setAddress(address);
            terminalInfo.setData(data);
            terminalInfo.setPhone(phone);
            if (terminalInfoListener != null) {
                terminalInfoListener.onGetTerminalInfoSucc(terminalInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the block, including a decoding failure, ends with code 65535 and a
            // Chinese message meaning parameter parse error, and terminalInfoListener is then not
            // called.
            errorListener.onError(65535, "解析参数出错");
        }

    }
}
