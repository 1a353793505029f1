package com.pelnoren.customer.core.websocket.types;

/**
 * WebSocketConnection reader events.
 */
public class ConnectionResponse {

	/** Chosen subprotocol. This may be <code>null</code>. */
	public final String protocol;

	/**
	 * Stores the accepted subprotocol exactly as passed, with no validation.
	 */
	public ConnectionResponse(String acceptedProtocol) {
		this.protocol = acceptedProtocol;
	}
}
