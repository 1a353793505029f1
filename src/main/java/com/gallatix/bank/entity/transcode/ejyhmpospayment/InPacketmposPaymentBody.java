package com.gallatix.bank.entity.transcode.ejyhmpospayment;

public class InPacketmposPaymentBody {
}
