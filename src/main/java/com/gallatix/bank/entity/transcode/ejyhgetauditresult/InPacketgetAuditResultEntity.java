/*
 * Response wrapper for the audit-result call, typed on InPacketgetAuditResultBody. Unlike several
 * sibling wrappers, it exposes both the body and the security field through getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhgetauditresult;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 实名认证结果应答
 */
public class InPacketgetAuditResultEntity extends CommonInPacket<InPacketgetAuditResultBody> {
	/*报文体*/
	private InPacketgetAuditResultBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Hands the raw JSON text to CommonInPacket and assigns neither local field.
	 */
	public InPacketgetAuditResultEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetAuditResultBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetAuditResultBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
