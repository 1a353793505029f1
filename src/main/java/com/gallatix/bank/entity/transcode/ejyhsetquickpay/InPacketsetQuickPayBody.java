package com.gallatix.bank.entity.transcode.ejyhsetquickpay;

public class InPacketsetQuickPayBody {
}
