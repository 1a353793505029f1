/*
 * Message holding raw bytes, where TextMessage holds a String instead.
 */
package com.pelnoren.customer.core.websocket.messages;

public class RawTextMessage extends Message {

	public byte[] mPayload;

	public RawTextMessage(byte[] payload) {
		mPayload = payload;
	}
}
