/*
 * Holds four strings from an authorization reply: isAuth, memberCode, msg and zmAuthURL. isAuth is
 * text rather than a boolean, so callers have to compare its value as a string. Each field is null
 * until set.
 */
package com.gallatix.bank.entity.transcode.ejyhzhimaauthinfoauthorize;

/**
 * ZhimaAuthInfoAuthorize 芝麻信用回执
 */

public class InPacketzhimaAuthInfoAuthorizeBody {
	private String isAuth;
	private String memberCode;
	private String msg;
	private String zmAuthURL;
	public String getIsAuth() {
		return isAuth;
	}
	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getZmAuthURL() {
		return zmAuthURL;
	}
	public void setZmAuthURL(String zmAuthURL) {
		this.zmAuthURL = zmAuthURL;
	}
	
	
	
}
