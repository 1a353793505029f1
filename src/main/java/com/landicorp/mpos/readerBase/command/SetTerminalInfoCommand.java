/*
 * Sends terminal details to the reader under command code FF00 with cla 0x05. readData turns each
 * non-empty field of terminalInfo into a hex-encoded tag, so terminalInfo must be set before the
 * request is built. Success just notifies setTerminalInfoListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class SetTerminalInfoCommand extends BaseCommandCell {
    public BasicReaderListeners.SetTerminalInfoListener setTerminalInfoListener = null;
    public TerminalInfo terminalInfo = null;

    public SetTerminalInfoCommand() {
        super("FF00");
        this.cla = 0x05;
        this.ins = 0x00;
    }

    @Override
    public byte[] readData() {
        // A field that is null or empty is left out rather than sent as an empty tag. Name, phone,
        // serial and version use the platform default charset, while the address is encoded in
        // GBK.
        if (terminalInfo.getName() != null && terminalInfo.getName().length() > 0)
            params.put(TagCodes.TAG_FF51, StringUtil.byte2HexStr(terminalInfo.getName().getBytes()));
        if (terminalInfo.getAddress() != null && terminalInfo.getAddress().length() > 0)
            try {
                params.put(TagCodes.TAG_FF52, StringUtil.byte2HexStr(terminalInfo.getAddress().getBytes("gbk")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        if (terminalInfo.getPhone() != null && terminalInfo.getPhone().length() > 0)
            params.put(TagCodes.TAG_FF53, StringUtil.byte2HexStr(terminalInfo.getPhone().getBytes()));
        if (terminalInfo.getSerial() != null && terminalInfo.getSerial().length() > 0)
            params.put(TagCodes.TAG_FF2D, StringUtil.byte2HexStr(terminalInfo.getSerial().getBytes()));
        if (terminalInfo.getVersion() != null && terminalInfo.getVersion().length() > 0)
            params.put(TagCodes.TAG_FF02, StringUtil.byte2HexStr(terminalInfo.getVersion().getBytes()));
        if (terminalInfo.getData() != null && terminalInfo.getData().length > 0)
            params.put(TagCodes.TAG_DF01_ALT, StringUtil.byte2HexStr(terminalInfo.getData()));
        return super.readData();
    }

    @Override
    protected void onSuccess() {
        if(setTerminalInfoListener!=null)
            setTerminalInfoListener.onSetTerminalInfoSucc();
    }
}
