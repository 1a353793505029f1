/*
 * Packet entity typed on InPacketgetActiveInfoBody. The constructor hands the raw JSON string to
 * CommonInPacket, and the body and a Responsesecurity value are held as plain fields with getters
 * and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 活动信息应答
 */
public class InPacketgetActiveInfoEntity extends CommonInPacket<InPacketgetActiveInfoBody> {
	/*报文体*/
	private InPacketgetActiveInfoBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Does nothing beyond passing the string to the superclass constructor.
	 */
	public InPacketgetActiveInfoEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetActiveInfoBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetActiveInfoBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
