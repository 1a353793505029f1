package com.gallatix.bank.entity.transcode.ejyhvaildidcardno;

// --------------------------------------------------------------------
// 电子卡验证身份证信息实体
// --------------------------------------------------------------------
public class InPacketvaildIdCardNoBody {

}
