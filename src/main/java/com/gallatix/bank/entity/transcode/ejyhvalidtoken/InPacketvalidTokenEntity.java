/*
 * Token-check reply: the constructor passes the raw JSON string to CommonInPacket, and both the
 * body and the Responsesecurity block are exposed through getters and setters that assign
 * references directly.
 */
package com.gallatix.bank.entity.transcode.ejyhvalidtoken;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 令牌校验应答
 */
public class InPacketvalidTokenEntity extends CommonInPacket<InPacketValidTokenBody> {
	/*报文体*/
	private InPacketValidTokenBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	public InPacketvalidTokenEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketValidTokenBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketValidTokenBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
