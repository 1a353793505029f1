/*
 * quickPayManInit response packet: the raw JSON goes to CommonInPacket, typed on
 * InPacketquickPayManInitBody, and getResponsebody returns the responsebody field.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpaymaninit;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketquickPayManInitEntity extends CommonInPacket<InPacketquickPayManInitBody> {
	/*报文体*/
	private InPacketquickPayManInitBody responsebody;

	public InPacketquickPayManInitEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketquickPayManInitBody getResponsebody() {
		return responsebody;
	}
}
