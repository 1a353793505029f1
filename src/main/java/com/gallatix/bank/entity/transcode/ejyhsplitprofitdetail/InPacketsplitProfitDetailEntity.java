/*
 * Reply packet for splitProfitDetail: the constructor passes the raw JSON string to
 * CommonInPacket, and getResponsebody returns the nested totals and rows as held.
 */
package com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketsplitProfitDetailEntity extends CommonInPacket<InPacketsplitProfitDetailBody> {
	private InPacketsplitProfitDetailBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketsplitProfitDetailEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketsplitProfitDetailBody getResponsebody() {
		return responsebody;
	}
}
