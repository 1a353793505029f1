/*
 * Sends lines to the reader's printer under command code FF0B with cla 3. readData concatenates
 * the bytes of every item in lines into tag FF12 as hex and adds mode as tag FF11. Success
 * notifies printListener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PrintCommand extends BaseCommandCell {

    public BasicReaderListeners.PrintListener printListener;
    public ArrayList<PrintItem> lines;
    public int mode;
    public PrintCommand() {
        super("FF0B");
        this.cla = 3;
        this.ins = 0;
    }

    @Override
    public byte[] readData() {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // lines must be set before readData. An IOException while writing one item is printed, and
        // the loop goes on to the next item.
        for(PrintItem item :lines){
            try {
                bos.write(item.toPrintBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        params.put(TagCodes.TAG_FF12, StringUtil.byte2HexStr(bos.toByteArray()));

        // mode is sent as two uppercase hex digits, so 1 becomes "01".
        params.put(TagCodes.TAG_FF11,String.format("%02X",mode));

        return super.readData();
    }

    @Override
    protected void onSuccess() {
        if(printListener != null)
            printListener.onPrintSucc();
    }
}
