package com.gallatix.bank.entity.transcode.ejyhgetnewmposkey;

public class InPacketgetNewMposKeyBody {
}
