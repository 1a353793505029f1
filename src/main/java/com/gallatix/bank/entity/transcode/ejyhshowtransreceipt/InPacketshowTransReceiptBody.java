package com.gallatix.bank.entity.transcode.ejyhshowtransreceipt;

public class InPacketshowTransReceiptBody {
}
