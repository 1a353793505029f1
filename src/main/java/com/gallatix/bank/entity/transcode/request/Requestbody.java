/*
 * Base type for request bodies: serializable, with one abstract method that every concrete body
 * must implement.
 */
package com.gallatix.bank.entity.transcode.request;

import java.io.Serializable;

/**
 * 请求报文体的基类，各交易的 OutPacket 继承它并给出自己的 functionName
 */
public abstract class Requestbody implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract String getFunctionName();
}
