/*
 * Extends Requestbody with a name, identity, card number, image type and login ID for an
 * "uploadImage" request, alongside a fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhuploadimage;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 上传照片
 */
public class OutPacketuploadImageEntity extends Requestbody {
	
	/**
	 * 功能名称
	 */
	private final String functionName = "uploadImage";

	/**
	 * Returns the final constant, and no setter exists for it.
	 */
	public String getFunctionName() {
		return functionName;
	}
	
	/**
	 *姓名
	 */
	String name;
	
	/**
	 *身份证号
	 */
	String identity;

	/**
	 *卡号
	 */
	String creditCard;
	
	/**
	 *照片类型
	 */
	String imageType;
	
	/**
	 *用户id
	 */
	String loginID;

	/**
	 * The five data fields are package-private, so classes in this package can read or write them
	 * directly and skip these accessors.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
	

}
