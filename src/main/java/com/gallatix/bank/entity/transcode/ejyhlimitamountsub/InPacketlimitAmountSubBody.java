package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;

/**
 * 修改交易额应答报文体
 */
public class InPacketlimitAmountSubBody {
}
