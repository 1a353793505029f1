/*
 * Security block of a request: two strings that can be set one by one or copied together from a
 * NoCardEncryptEntity.
 */
package com.gallatix.bank.entity.transcode.request;

import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;

import java.io.Serializable;

/**
 * 请求报文的安全域：data 为报文的 MAC，random 为加密时用的随机数
 */
public class Requestsecurity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String data;

	private String random;

	/**
	 * Leaves both fields null for setters or a deserializer to fill.
	 */
	public Requestsecurity() {
	}

	/** 取加密结果中的 MAC 与随机数 */
	public Requestsecurity(NoCardEncryptEntity entity) {
		// entity must not be null, because both getters are called on it directly.
		this.data = entity.getmEnDate();
		this.random = entity.getmRandom();
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}
}
