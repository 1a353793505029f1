package com.pelnoren.customer.core.protocal;

/**
 * Message types the server sends to the client. Reordering the constants changes their ordinal
 * values.
 */
public enum ProtocalType_S2C {
	NULL,

	/**
	 * 用户登录成功
	 */
	AUTH,

	/**
	 * 收到用户发送的消息时候回复的 ack
	 */
	ACK,

	/**
	 * 客户消息
	 */
	M1_C,

	/**
	 * 用户消息
	 */
	M1_U,

	/**
	 * 临时会话
	 */
	M2,

	N1_C,

	/**
	 * 企业消息
	 */
	N1_U,

	N3,

	S1,

	S2,

	S3,

	L1,

	L2,

	C1,

	/**
	 * 关闭服务
	 */
	C1_CO,

	/**
	 * 客户结束会话
	 */
	C1_UO,

	C2,

	Q1,

	Q2,

	T1,

	T2,

	T3,

	D1,

	/**
	 * 服务器暂停与用户的连接,排队用户会收到这个回复
	 */
	FORCE_LOGIN_OUT_C,

	/**
	 * 未服务器暂停与用户的连接,服务中用户会收到这个回复
	 */
	FORCE_LOGIN_OUT_U,

	/**
	 * 获取评价列表
	 */
	NOTICE,

}
