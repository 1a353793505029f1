package com.gallatix.bank.entity.transcode.ejyhsetbankcarduse;

/**
 * 设置银行卡用途
 */
public class InPacketsetBankCardUseBody {
}
