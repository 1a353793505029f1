/*
 * Holds the set-quick-pay response, typed on InPacketsetQuickPayBody. The JSON string goes to
 * CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhsetquickpay;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketsetQuickPayEntity extends CommonInPacket<InPacketsetQuickPayBody> {
	/*报文体*/
	private InPacketsetQuickPayBody responsebody;

	public InPacketsetQuickPayEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketsetQuickPayBody getResponsebody() {
		return responsebody;
	}
}
