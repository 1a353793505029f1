/*
 * Reply packet for the shop-address update: the constructor passes the raw JSON text unchanged to
 * CommonInPacket, and getResponsebody returns the held body, whose type carries no fields.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopaddress;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketsetShopAddressEntity extends CommonInPacket<InPacketsetShopAddressBody> {
	private InPacketsetShopAddressBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketsetShopAddressEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketsetShopAddressBody getResponsebody() {
		return responsebody;
	}
}
