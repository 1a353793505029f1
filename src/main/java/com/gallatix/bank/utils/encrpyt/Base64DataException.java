/*
 * IOException subclass that adds nothing beyond passing its detail message to the parent.
 */
package com.gallatix.bank.utils.encrpyt;

import java.io.IOException;

public class Base64DataException extends IOException {

	public Base64DataException(String detailMessage) {
		super(detailMessage);
	}

	
}
