/*
 * Packet entity typed on InPacketfuzzySearchMerchantBody. The constructor only forwards the JSON
 * string to CommonInPacket, and the body is exposed through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhfuzzysearchmerchant;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketfuzzySearchMerchantEntity extends CommonInPacket<InPacketfuzzySearchMerchantBody> {
	/*报文体*/
	private InPacketfuzzySearchMerchantBody responsebody;

	public InPacketfuzzySearchMerchantEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketfuzzySearchMerchantBody getResponsebody() {
		return responsebody;
	}
}
