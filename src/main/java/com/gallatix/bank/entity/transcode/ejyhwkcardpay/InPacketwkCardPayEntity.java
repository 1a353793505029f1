/*
 * Wraps the wkCardPay reply. It passes the JSON text to CommonInPacket, typed on
 * InPacketwkCardPayBody, and getResponsebody reads this class's own field.
 */
package com.gallatix.bank.entity.transcode.ejyhwkcardpay;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketwkCardPayEntity extends CommonInPacket<InPacketwkCardPayBody> {
	/*报文体*/
	private InPacketwkCardPayBody responsebody;

	public InPacketwkCardPayEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketwkCardPayBody getResponsebody() {
		return responsebody;
	}
}
