/*
 * Transfer account response packet: the constructor forwards the raw JSON to CommonInPacket, typed
 * on InPacketqueryTransferAccountBody, and getResponsebody returns the responsebody field as it
 * stands.
 */
package com.gallatix.bank.entity.transcode.ejyhquerytransferaccount;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketqueryTransferAccountEntity extends CommonInPacket<InPacketqueryTransferAccountBody> {
	private InPacketqueryTransferAccountBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketqueryTransferAccountEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketqueryTransferAccountBody getResponsebody() {
		return responsebody;
	}
}
