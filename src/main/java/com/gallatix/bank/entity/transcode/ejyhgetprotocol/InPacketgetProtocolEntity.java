/*
 * Reply wrapper for the protocol query. The constructor forwards the raw JSON to CommonInPacket,
 * which is typed on InPacketgetProtocolBody. The body and the security section each sit in a field
 * with a plain getter and setter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprotocol;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 协议查询应答
 */
public class InPacketgetProtocolEntity extends CommonInPacket<InPacketgetProtocolBody> {
	/*报文体*/
	private InPacketgetProtocolBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Adds no logic; the packet string goes to the superclass unchanged.
	 */
	public InPacketgetProtocolEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetProtocolBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetProtocolBody responsebody) {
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
