package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

/**
 * The class getInPacketEntity finds for "cooperatorInit" (package and class named after the
 * function); ProfitActivity reads it as InPacketCooperatorEntity.
 */
public class InPacketcooperatorInitEntity extends InPacketCooperatorEntity {
	public InPacketcooperatorInitEntity(String jsonPacket) {
		super(jsonPacket);
	}
}
