/*
 * Response wrapper for getBankList, typed on InPacketgetBankListBody, exposing the body and the
 * security field through getters and setters.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbanklist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

/**
 * 银行列表应答
 */
public class InPacketgetBankListEntity extends CommonInPacket<InPacketgetBankListBody> {
	/*报文体*/
	private InPacketgetBankListBody responsebody;
	/*安全域*/
	private Responsesecurity responsesecurity;

	/**
	 * Only forwards the raw JSON text to CommonInPacket; both local fields start null.
	 */
	public InPacketgetBankListEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetBankListBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketgetBankListBody responsebody) {
		this.responsebody = responsebody;
	}

	public Responsesecurity getResponsesecurity() {
		return responsesecurity;
	}

	public void setResponsesecurity(Responsesecurity responsesecurity) {
		this.responsesecurity = responsesecurity;
	}
}
