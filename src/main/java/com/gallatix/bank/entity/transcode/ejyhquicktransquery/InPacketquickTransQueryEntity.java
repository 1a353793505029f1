/*
 * Holds the quick-transaction-query response, typed on InPacketquickTransQueryBody, and passes the
 * JSON string to CommonInPacket.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketquickTransQueryEntity extends CommonInPacket<InPacketquickTransQueryBody> {
	/*报文体*/
	private InPacketquickTransQueryBody responsebody;

	public InPacketquickTransQueryEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketquickTransQueryBody getResponsebody() {
		return responsebody;
	}
}
