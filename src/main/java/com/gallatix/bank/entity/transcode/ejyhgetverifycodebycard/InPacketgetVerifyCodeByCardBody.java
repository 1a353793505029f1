package com.gallatix.bank.entity.transcode.ejyhgetverifycodebycard;

public class InPacketgetVerifyCodeByCardBody {
}
