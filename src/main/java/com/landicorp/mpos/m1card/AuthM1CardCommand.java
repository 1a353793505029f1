/*
 * Sends FF10 with class byte 0x01, filling DF34, DF35 and DF36 from authParam; success carries no
 * data.
 */
package com.landicorp.mpos.m1card;

import com.landicorp.mpos.model.M1AuthParam;
import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;

public class AuthM1CardCommand extends BaseCommandCell {

	public BasicReaderListeners.AuthM1CardListener listener = null;
	public M1AuthParam authParam = null;
	
	public AuthM1CardCommand(){
		super("FF10");
		this.cla = (byte)0x01;
		this.ins = (byte)0x00;
	}
	
	@Override
	public byte[] readData() {
		// authParam must be set before readData runs, since it is dereferenced without a check.
		params.put("DF34", authParam.getKey());
		// Two lowercase hex digits here, so block 10 gives "0a".
		params.put("DF35", String.format("%02x", authParam.getBlockNo()));
		if(authParam.getCryptType().compareTo(BasicReaderListeners.CryptType.CRYPT_A) == 0)
			params.put("DF36", "00");
		else 
			params.put("DF36", "01");
		
		return super.readData();
	}
	
	@Override
	protected void onSuccess() {
		if(listener != null){
			listener.onAuthM1CardSucc();
		}
	}

}
