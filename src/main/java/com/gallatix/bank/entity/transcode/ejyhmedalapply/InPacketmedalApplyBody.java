package com.gallatix.bank.entity.transcode.ejyhmedalapply;

/**
 * 勋章申请应答报文体。
 */
public class InPacketmedalApplyBody {

}
