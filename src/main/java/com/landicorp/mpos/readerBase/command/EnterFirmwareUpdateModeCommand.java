/*
 * Switches the reader into firmware update mode. readData returns a fixed byte sequence written as
 * hex instead of building one from cla, ins and params. Success only notifies the listener, if one
 * is set.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

public class EnterFirmwareUpdateModeCommand extends BaseCommandCell {

    public BasicReaderListeners.EnterFirmwareUpdateModeListener enterFirmwareUpdateModeListener = null;

    public EnterFirmwareUpdateModeCommand() {
        super("FFFF");
    }

    @Override
    public byte[] readData() {
        return StringUtil.hexStr2Bytes("f600075344dd5aa500ffca03");
    }

    @Override
    protected void onSuccess() {
        if (enterFirmwareUpdateModeListener != null) {
            enterFirmwareUpdateModeListener.onEnterFirmwareUpdateModeSucc();
        }
    }
}
