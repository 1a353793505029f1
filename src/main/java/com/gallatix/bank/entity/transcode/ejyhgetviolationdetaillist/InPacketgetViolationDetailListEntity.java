/*
 * Reply wrapper for getViolationDetailList: hands the raw JSON to CommonInPacket, which is typed
 * on InPacketgetViolationDetailListBody, and exposes the body through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetViolationDetailListEntity extends CommonInPacket<InPacketgetViolationDetailListBody> {
	private InPacketgetViolationDetailListBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetViolationDetailListEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetViolationDetailListBody getResponsebody() {
		return responsebody;
	}
}
