package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketmposPaymentEntity extends CommonInPacket<InPacketmposPaymentBody> {
	/*报文体*/
	private InPacketmposPaymentBody responsebody;

	public InPacketmposPaymentEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketmposPaymentBody getResponsebody() {
		return responsebody;
	}
}
