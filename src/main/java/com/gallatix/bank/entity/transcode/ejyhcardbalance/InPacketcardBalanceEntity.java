/*
 * Packet entity typed on InPacketcardBalanceBody. The constructor only forwards the JSON string to
 * CommonInPacket, and the body is exposed by a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketcardBalanceEntity extends CommonInPacket<InPacketcardBalanceBody> {
	/*报文体*/
	private InPacketcardBalanceBody responsebody;

	public InPacketcardBalanceEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketcardBalanceBody getResponsebody() {
		return responsebody;
	}
}
