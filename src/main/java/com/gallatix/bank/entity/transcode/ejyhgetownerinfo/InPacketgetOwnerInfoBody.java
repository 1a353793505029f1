package com.gallatix.bank.entity.transcode.ejyhgetownerinfo;

/**
 * 店主信息
 */
public class InPacketgetOwnerInfoBody {
}
