package com.gallatix.bank.entity.transcode.ejyhgetusertermfeeinfoformcc;

public class InPacketgetUserTermFeeInfoForMccBody {
}
