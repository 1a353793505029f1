/*
 * Mirrors the add command with class byte 0x05: block goes under DF37 as two hex digits and value
 * under DF39 as eight.
 */
package com.landicorp.mpos.m1card;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

public class SubDataFromM1CardCommand extends BaseCommandCell {

	public BasicReaderListeners.SubDataFromM1CardListener listener = null;
	public int block;
	public int value;
	
	public SubDataFromM1CardCommand(){
		super("FF10");
		this.cla = (byte)0x05;
		this.ins = (byte)0x00;
	}

	@Override
	public byte[] readData() {
		params.put("DF37", String.format("%02X", block));
		
		// A negative value is written in two's complement, so -1 becomes FFFFFFFF.
		params.put("DF39", String.format("%08X", value));
			
		return super.readData();
	}
	
	@Override
	protected void onSuccess() {
		if(listener != null){
			listener.onSubDataFromM1CardSucc();
		}
	}
}
