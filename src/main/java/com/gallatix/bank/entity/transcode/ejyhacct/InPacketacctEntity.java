/*
 * Reply wrapper for acct. The constructor passes the raw JSON to CommonInPacket, and
 * getResponsebody returns the responsebody field, which this class never assigns itself.
 */
package com.gallatix.bank.entity.transcode.ejyhacct;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketacctEntity extends CommonInPacket<InPacketacctBody> {
	private InPacketacctBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketacctEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketacctBody getResponsebody() {
		return responsebody;
	}
}
