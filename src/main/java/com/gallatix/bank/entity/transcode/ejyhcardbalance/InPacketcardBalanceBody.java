package com.gallatix.bank.entity.transcode.ejyhcardbalance;

public class InPacketcardBalanceBody {
}
