/*
 * Reply wrapper for bankCardValid that forwards the JSON to CommonInPacket and exposes the
 * card-details body through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhbankcardvalid;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketbankCardValidEntity extends CommonInPacket<InPacketbankCardValidBody> {
	/*报文体*/
	private InPacketbankCardValidBody responsebody;

	public InPacketbankCardValidEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketbankCardValidBody getResponsebody() {
		return responsebody;
	}
}
