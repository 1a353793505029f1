package com.gallatix.bank.entity.transcode.ejyhcfmprotocol;

/**
 * 确认协议应答报文体。
 */
public class InPacketcfmProtocolBody {

}
