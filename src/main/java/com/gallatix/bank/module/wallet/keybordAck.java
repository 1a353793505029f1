package com.gallatix.bank.module.wallet;

/**
 * Receives the amount typed on MyKeyBoard when it is confirmed.
 */
public interface keybordAck {
	String ack(String money);
}
