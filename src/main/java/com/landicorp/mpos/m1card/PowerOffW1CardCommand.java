/*
 * Sends FF10 with class byte 0x07 and no parameters; on success it notifies the listener, if one
 * is set, without reading the reply.
 */
package com.landicorp.mpos.m1card;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

public class PowerOffW1CardCommand extends BaseCommandCell {

	public BasicReaderListeners.PowerOffW1CardListener listener = null;
	
	public PowerOffW1CardCommand(){
		super("FF10");
		this.cla = (byte)0x07;
		this.ins = (byte)0x00;
	}
	
	@Override
	protected void onSuccess() {
		if(listener != null){
			listener.onPowerOffW1CardSucc();
		}
	}

}
