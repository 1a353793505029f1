package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

public class InPacketquickTransQueryBody {
}
