package com.gallatix.bank.entity.transcode.ejyhdelbankcard;

/**
 * 删除银行卡
 */
public class InPacketdelBankCardBody {
}
