/*
 * Serializable class with no fields, so its instances carry no data.
 */
package com.gallatix.bank.entity.transcode.response;

import java.io.Serializable;

/**
 * 应答报文的安全域
 */
public class Responsesecurity implements Serializable {
	private static final long serialVersionUID = 1L;
}
