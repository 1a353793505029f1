package com.gallatix.bank.entity.transcode.ejyhquerystatis;

import com.gallatix.bank.entity.transcode.ejyhqueryStatis.InPacketCooperatorDetailEntity;

/**
 * The class getInPacketEntity finds for "queryStatis" (it lower-cases the package name);
 * ProfitDetailActivity reads it as InPacketCooperatorDetailEntity.
 */
public class InPacketqueryStatisEntity extends InPacketCooperatorDetailEntity {
	public InPacketqueryStatisEntity(String jsonPacket) {
		super(jsonPacket);
	}
}
