/*
 * Sends a line of text for the reader to display. readData packs row, column and GBK-encoded text
 * into FF13. It adds a highlight flag under FF17 and the font mode under FF16.
 */
package com.landicorp.mpos.readerBase.command;

import com.landicorp.mpos.readerBase.BaseCommandCell;
import com.landicorp.mpos.readerBase.BasicReaderListeners;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * 显示文字
 *
 */
public class DisplayLinesCommand extends BaseCommandCell {

	public int line;
	public String text;
	public boolean highlight;
	public int column;
	public int fontMode;
	public BasicReaderListeners.DisplayLinesListener displayLinesListener = null;

	public DisplayLinesCommand() {
		super("FF05");
		this.cla = (byte) 0x00;
		this.ins = (byte) 0x00;
	}

	@Override
	public byte[] readData() {
		byte[] src = null;
		try {
			src = new byte[text.getBytes("gbk").length + 2];
			// The byte casts keep only the low 8 bits of line and column.
			src[0] = (byte) line;
			src[1] = (byte) column;
			System.arraycopy(text.getBytes("gbk"), 0, src, 2, text.getBytes("gbk").length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("FF13", StringUtil.byte2HexStr(src));
		params.put("FF17", highlight ? "01" : "00");
		params.put("FF16", String.format("%02x", (byte) fontMode));
		return super.readData();
	}

	@Override
	protected void onSuccess() {
		if (displayLinesListener != null) {
			displayLinesListener.onDisplayLinesSucc();
		}
	}
}
