package com.gallatix.bank.entity.transcode.ejyhresetmemberpwd;

/**
 * 重置登录密码应答报文体。
 */
public class InPacketresetMemberPwdBody {

}
