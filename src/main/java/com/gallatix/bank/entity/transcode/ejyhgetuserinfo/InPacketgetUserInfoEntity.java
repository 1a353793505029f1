/*
 * Reply wrapper for the user info query. The constructor forwards the raw JSON to CommonInPacket,
 * which is typed on InPacketgetUserInfoBody. The body and the security section each sit in a field
 * with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetuserinfo;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 用户信息查询应答
 */
public class InPacketgetUserInfoEntity extends CommonInPacket<InPacketgetUserInfoBody> {
	/*报文体*/
	private InPacketgetUserInfoBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Adds no logic; the packet string goes to the superclass unchanged.
	 */
	public InPacketgetUserInfoEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetUserInfoBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetUserInfoBody responsebody) {
		this.responsebody = responsebody;
	}

	/**
	 * Returns the stored reference as is, or null when none has been set.
	 */
	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
