/*
 * Response wrapper for getNewMposKey, typed on InPacketgetNewMposKeyBody, with a body getter and
 * no security field.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnewmposkey;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetNewMposKeyEntity extends CommonInPacket<InPacketgetNewMposKeyBody> {
	/*报文体*/
	private InPacketgetNewMposKeyBody responsebody;

	/**
	 * Passes the raw JSON string to the superclass and assigns nothing itself.
	 */
	public InPacketgetNewMposKeyEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetNewMposKeyBody getResponsebody() {
		return responsebody;
	}
}
