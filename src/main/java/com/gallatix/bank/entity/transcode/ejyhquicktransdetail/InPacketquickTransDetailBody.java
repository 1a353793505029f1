package com.gallatix.bank.entity.transcode.ejyhquicktransdetail;

public class InPacketquickTransDetailBody {
}
