/*
 * Reply wrapper for the key application. The constructor forwards the raw JSON to CommonInPacket,
 * which is typed on InPacketgetSecurityBody. The body and the security section each sit in a field
 * with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetsecurity;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 密钥申请应答
 */
public class InPacketgetSecurityEntity extends CommonInPacket<InPacketgetSecurityBody> {
	/*报文体*/
	private InPacketgetSecurityBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Adds no logic; the packet string goes to the superclass unchanged.
	 */
	public InPacketgetSecurityEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetSecurityBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetSecurityBody responsebody) {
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
