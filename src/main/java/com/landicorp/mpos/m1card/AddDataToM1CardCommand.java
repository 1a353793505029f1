/*
 * Sends FF10 with class byte 0x04, putting block under DF37 as two hex digits and value under DF39
 * as eight, before the base class encodes the request; success carries no data.
 */
package com.landicorp.mpos.m1card;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

public class AddDataToM1CardCommand extends BaseCommandCell {

	public BasicReaderListeners.AddDataToM1CardListener listener = null;
	public int block;
	public int value;
	
	public AddDataToM1CardCommand(){
		super("FF10");
		this.cla = (byte)0x04;
		this.ins = (byte)0x00;
	}

	@Override
	public byte[] readData() {
		params.put("DF37", String.format("%02X", block));
		
		params.put("DF39", String.format("%08X", value));
			
		return super.readData();
	}
	
	@Override
	protected void onSuccess() {
		if(listener != null){
			listener.onAddDataToM1CardSucc();
		}
	}
}
