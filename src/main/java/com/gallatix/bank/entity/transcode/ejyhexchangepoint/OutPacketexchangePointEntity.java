/*
 * Extends Requestbody with the values for an exchangePoint call: a login id, an id named ykhId,
 * the points to exchange, a member code and the fixed function name. Each data field has a plain
 * getter and setter, and none of them checks its input.
 */
package com.gallatix.bank.entity.transcode.ejyhexchangepoint;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketexchangePointEntity extends Requestbody {

	private String loginId;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	private String ykhId;
	/**
	 * Kept as text rather than a number, so no parsing or range check happens here.
	 */
	private String point;//兑换积分

	public String getYkhId() {
		return ykhId;
	}

	public void setYkhId(String ykhId) {
		this.ykhId = ykhId;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * 方法名
	 */
	private final String functionName = "exchangePoint";

	public String getFunctionName() {
		return functionName;
	}

	/**
	 * 用户登录码
	 */
	private String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

}
