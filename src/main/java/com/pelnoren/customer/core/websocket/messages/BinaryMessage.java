/*
 * Message holding a byte array payload, stored exactly as given.
 */
package com.pelnoren.customer.core.websocket.messages;

public class BinaryMessage extends Message {

	public byte[] mPayload;

	public BinaryMessage(byte[] payload) {
		mPayload = payload;
	}
}
