/*
 * Single compile-time constant fixed at true; classes using it inline the value.
 */
package com.pelnoren.customer.core.websocket.utils;

public class Globals {

	public static final boolean DEBUG = true;
}
