package com.gallatix.bank.entity.transcode.request;

import java.io.Serializable;

/**
 * 请求报文的安全域
 */
public class Requestsecurity implements Serializable {
	private static final long serialVersionUID = 1L;
}
