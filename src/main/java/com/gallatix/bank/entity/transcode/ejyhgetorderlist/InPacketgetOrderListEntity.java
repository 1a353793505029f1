/*
 * Reply wrapper for getOrderList: hands the raw JSON to CommonInPacket, which is typed on
 * InPacketgetOrderListBody, and exposes the body through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgetorderlist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetOrderListEntity extends CommonInPacket<InPacketgetOrderListBody> {
	private InPacketgetOrderListBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetOrderListEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetOrderListBody getResponsebody() {
		return responsebody;
	}
}
