/*
 * Withdrawal list response packet: the constructor forwards the raw JSON to CommonInPacket, typed
 * on InPacketqueryWithDrawListBody, and getResponsebody returns the responsebody field.
 */
package com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketqueryWithDrawListEntity extends CommonInPacket<InPacketqueryWithDrawListBody> {
	private InPacketqueryWithDrawListBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryWithDrawListEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketqueryWithDrawListBody getResponsebody() {
		return responsebody;
	}
}
