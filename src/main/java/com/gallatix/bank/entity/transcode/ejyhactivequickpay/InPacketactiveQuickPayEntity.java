/*
 * Reply wrapper for activeQuickPay; the constructor hands the JSON to CommonInPacket, and
 * getResponsebody returns a field this class never assigns itself.
 */
package com.gallatix.bank.entity.transcode.ejyhactivequickpay;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketactiveQuickPayEntity extends CommonInPacket<InPacketactiveQuickPayBody> {
	/*报文体*/
	private InPacketactiveQuickPayBody responsebody;

	public InPacketactiveQuickPayEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketactiveQuickPayBody getResponsebody() {
		return responsebody;
	}
}
