package com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd;

/**
 * 修改登录密码应答报文体。
 */
public class InPacketmodifyMemberPwdBody {

}
