/*
 * Packet entity typed on InPacketcashierBody. The constructor forwards the raw JSON string to
 * CommonInPacket, and the body and a Responsesecurity value are plain fields with getters and
 * setters.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 收银台应答
 */
public class InPacketcashierEntity extends CommonInPacket<InPacketcashierBody> {
	/*报文体*/
	private InPacketcashierBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Does nothing beyond the superclass constructor call.
	 */
	public InPacketcashierEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketcashierBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketcashierBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
