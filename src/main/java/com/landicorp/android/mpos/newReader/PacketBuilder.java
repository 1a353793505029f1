/*
 * Static helper that fills a ReaderCommand from header bytes, a payload and an optional PIN
 * string.
 */
package com.landicorp.android.mpos.newReader;

import com.landicorp.mpos.command.ReaderCommand;
import com.landicorp.robert.comm.util.StringUtil;

public class PacketBuilder {

	private PacketBuilder() {
	}

	/**
	 * 构建命令；pin 非空时同时写入其 GBK 字节和补齐到 16 位后的 BCD 字节
	 */
	public final static ReaderCommand buildCommand(byte cls, byte ins, byte p1,
			byte[] data, String pin) {
		ReaderCommand command = new ReaderCommand();
		command.setCls(Byte.valueOf(cls));
		command.setIns(Byte.valueOf(ins));
		command.setP1(Byte.valueOf(p1));
		command.setData(data);
		// A null or empty pin leaves both PIN fields unset; if GBK encoding throws, only the pin
		// text is skipped and the pin block is still set.
		if (pin != null && !pin.equals("")) {
			try {
				command.setPinText(pin.getBytes("GBK"));
			} catch (Exception e) {
			}
			command.setPinBlock(StringUtil.hexStr2Bytes(padToSixteen(pin)));
		}
		return command;
	}

	/**
	 * Left-pads with zeros to 16 characters or keeps the last 16, e.g. "1234" becomes
	 * "0000000000001234".
	 */
	private static String padToSixteen(String pin) {
		StringBuilder sb = new StringBuilder();
		if (pin.length() < 16) {
			for (int i = 0; i < 16 - pin.length(); i++) {
				sb.append("0");
			}
			sb.append(pin);
		} else {
			sb.append(pin.substring(pin.length() - 16, pin.length()));
		}
		return sb.toString();
	}
}
