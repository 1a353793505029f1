/*
 * Sends FF10 with class byte 0x03, putting block under DF37 as two hex digits and data under DF38
 * via byte2HexStr; success carries no data.
 */
package com.landicorp.mpos.m1card;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

public class WriteM1CardDataCommand extends BaseCommandCell {

	public BasicReaderListeners.WriteM1CardDataListener listener = null;
	public int block;
	public byte[] data;
	
	public WriteM1CardDataCommand(){
		super("FF10");
		this.cla = (byte)0x03;
		this.ins = (byte)0x00;
	}
	
	@Override
	public byte[] readData() {
		params.put("DF37", String.format("%02X", block));
		
		// DF38 is the same tag the read command takes its block data from.
		params.put("DF38", StringUtil.byte2HexStr(data));
			
		return super.readData();
	}
	
	@Override
	protected void onSuccess() {
		if(listener != null){
			listener.onWriteM1CardDataSucc();
		}
	}

}
