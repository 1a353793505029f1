/*
 * Reply wrapper for getProviderSplitProfitList: hands the raw JSON to CommonInPacket, which is
 * typed on the split-profit body, and exposes that body through a getter alone.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.network.packet.commom.CommonInPacket;

public class InPacketgetProviderSplitProfitListEntity extends CommonInPacket<InPacketgetProviderSplitProfitListBody> {
	private InPacketgetProviderSplitProfitListBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketgetProviderSplitProfitListEntity(String jsonPacket) {
		super(jsonPacket);
	}

	public InPacketgetProviderSplitProfitListBody getResponsebody() {
		return responsebody;
	}
}
