/*
 * Sends FF10 with class byte 0x06, putting sourceBlock under DF37 and destBlock under DF39, each
 * as two hex digits; success carries no data.
 */
package com.landicorp.mpos.m1card;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

public class CopyDataFromM1CardCommand extends BaseCommandCell {

	public BasicReaderListeners.CopyDataFromM1CardListener listener = null;
	public int sourceBlock;
	public int destBlock;
	
	public CopyDataFromM1CardCommand(){
		super("FF10");
		this.cla = (byte)0x06;
		this.ins = (byte)0x00;
	}

	@Override
	public byte[] readData() {
		params.put("DF37", String.format("%02X", sourceBlock));
		
		// DF39 carries the amount in the add and subtract commands but the destination block here.
		params.put("DF39", String.format("%02X", destBlock));
			
		return super.readData();
	}
	
	@Override
	protected void onSuccess() {
		if(listener != null){
			listener.onCopyDataFromM1CardSucc();
		}
	}

	
}
