package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalid;

/**
 * 通过短信验证码找回密码应答报文体。
 */
public class InPacketfindPwdByValidBody {

}
