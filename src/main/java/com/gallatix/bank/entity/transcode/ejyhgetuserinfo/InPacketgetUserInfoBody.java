/*
 * Body of the user info reply: a single special_type string with a fixed serialVersionUID. The
 * accessors keep the underscore in the name as written.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserinfo;

import java.io.Serializable;

/**
 * 用户信息查询应答
 */
public class InPacketgetUserInfoBody implements Serializable {
	private static final long serialVersionUID = 1L;

	private String special_type;

	public String getSpecial_type() {
		return special_type;
	}

	public void setSpecial_type(String special_type) {
		this.special_type = special_type;
	}
}
