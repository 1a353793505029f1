/*
 * Response wrapper for isProvider. It forwards the raw JSON text to CommonInPacket and exposes its
 * InPacketisProviderBody field through getResponsebody.
 */
package com.gallatix.bank.entity.transcode.ejyhisprovider;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketisProviderEntity extends CommonInPacket<InPacketisProviderBody> {
	private InPacketisProviderBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketisProviderEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketisProviderBody getResponsebody() {
		return responsebody;
	}
}
