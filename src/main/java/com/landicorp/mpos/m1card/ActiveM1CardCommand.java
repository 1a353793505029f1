/*
 * Builds the FF10 command with class byte 0x00 and no parameters. On success it parses the reply's
 * TLV data, reads tags DF30, DF31 and DF32 and converts each with byte2HexStr. A missing tag
 * becomes an empty string, so the listener always gets three non-null strings in that tag order.
 */
package com.landicorp.mpos.m1card;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.mpos.readerBase.command.Response2;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.Hashtable;

public class ActiveM1CardCommand extends BaseCommandCell {

	public BasicReaderListeners.ActiveM1CardListener listener = null;
	
	public ActiveM1CardCommand(){
		super("FF10");
		this.cla = (byte)0x00;
		this.ins = (byte)0x00;
	}
	
	@Override
	protected void onSuccess() {
		Hashtable<String, Response2> values = parseTlv();
		
		String antiCollResult = "";
		Response2 antiCollRes = values.get("DF30");
		if(antiCollRes != null){
		    antiCollResult =  StringUtil.byte2HexStr(antiCollRes.getValue());
		}
		
		String selectResult = "";
		Response2 serialnum_32 = values.get("DF31");
		if(serialnum_32 != null){
			selectResult =  StringUtil.byte2HexStr(serialnum_32.getValue());	
		}	
		
		String serialnum_4 = "";
		Response2 serialnum_4Res = values.get("DF32");
		if(serialnum_4Res != null){
			serialnum_4 =  StringUtil.byte2HexStr(serialnum_4Res.getValue());
		}
		
		// With no listener set, the parsed reply is discarded.
		if(listener != null)
			listener.onActiveM1CardSucc(antiCollResult,selectResult,serialnum_4);
	}

}
