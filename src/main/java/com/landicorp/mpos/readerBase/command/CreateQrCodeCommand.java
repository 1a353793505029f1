/*
 * Asks the reader to generate a QR code. The content goes as hex bytes under FF36 and the type
 * goes as one hex byte under FF06. Success only notifies the listener.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

/**
 * 请求生成二维码
 */
public class CreateQrCodeCommand extends BaseCommandCell {

	public String qrContent;
	public Byte qrType;
	public BasicReaderListeners.CreateQrCodeImageListener createQrCodeImageListener = null;

	public CreateQrCodeCommand() {
		super("FF8D");
		this.cla = (byte) 0x01;
		this.ins = (byte) 0x00;

	}

	@Override
	public byte[] readData() {
		// getBytes() with no argument uses the platform default charset, so non-ASCII content
		// depends on that setting.
		params.put("FF36", StringUtil.byte2HexStr(qrContent.getBytes()));
		// A qrType of 1 is sent as "01".
		params.put("FF06", String.format("%02x", qrType));
		return super.readData();
	}

	@Override
	protected void onSuccess() {
		if (createQrCodeImageListener != null) {
			createQrCodeImageListener.onCreateQrCodeImageSucc();
		}
	}
}
