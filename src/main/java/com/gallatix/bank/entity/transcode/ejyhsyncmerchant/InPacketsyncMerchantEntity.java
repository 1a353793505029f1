/*
 * Reply packet whose constructor passes the raw JSON text to CommonInPacket; getResponsebody
 * returns the message and status body as held.
 */
package com.gallatix.bank.entity.transcode.ejyhsyncmerchant;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketsyncMerchantEntity extends CommonInPacket<InPacketsyncMerchantBody> {
	/*报文体*/
	private InPacketsyncMerchantBody responsebody;

	public InPacketsyncMerchantEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketsyncMerchantBody getResponsebody() {
		return responsebody;
	}
}
