package com.pelnoren.customer.core.protocal;

/**
 * Message types the client sends to the server.
 */
public enum ProtocalType_C2S {
	NULL,


	/**
	 * 首次开启会话
	 */
	MC,

	/**
	 * 用户发送的消息
	 */
	MU,

	/**
	 * 用户接收消息的时候
	 */
	ACK,

	/**
	 * 用户评价
	 */
	MBR,

	/**
	 * 用户留言
	 */
	MBRA,
}
