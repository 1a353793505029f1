/*
 * Sends FF10 with class byte 0x02 and blockNo under DF37 as two hex digits. On success it takes
 * tag DF38 from the parsed reply, converts it with byte2HexStr and passes it to the listener.
 */
package com.landicorp.mpos.m1card;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.mpos.readerBase.command.Response2;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

public class ReadM1CardDataCommand extends BaseCommandCell {

	public BasicReaderListeners.ReadM1CardDataListener listener = null;
	public int blockNo;
	
	public ReadM1CardDataCommand(){
		super("FF10");
		this.cla = (byte)0x02;
		this.ins = (byte)0x00;
	}

	@Override
	public byte[] readData() {
        params.put("DF37", String.format("%02X", blockNo));
		return super.readData();
	}
	
	@Override
	protected void onSuccess() {
		Hashtable<String, Response2> values = parseTlv();
		Response2 data_PlainRes = values.get("DF38");
		
		// An absent DF38 yields an empty string, not null.
		String data_Plain = "";
		if(data_PlainRes != null){
			data_Plain = StringUtil.byte2HexStr(data_PlainRes.getValue());
		}
		
		if(listener != null){
			listener.onReadM1CardDataSucc(data_Plain);
		}
	}
}
