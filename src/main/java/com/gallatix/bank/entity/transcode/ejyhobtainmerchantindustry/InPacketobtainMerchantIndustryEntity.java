package com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry;

import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketobtainMerchantIndustryEntity extends CommonInPacket<InPacketobtainMerchantIndustryBody> {
	/*报文体*/
	private InPacketobtainMerchantIndustryBody responsebody;

	public InPacketobtainMerchantIndustryEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketobtainMerchantIndustryBody getResponsebody() {
		return responsebody;
	}
}
