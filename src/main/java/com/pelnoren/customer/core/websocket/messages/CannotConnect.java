/*
 * Message carrying the reason text for a failed connection attempt.
 */
package com.pelnoren.customer.core.websocket.messages;

public class CannotConnect extends Message {

	public final String reason;
	
	public CannotConnect(String reason) {
		this.reason = reason;
	}
}
