package com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail;

/**
 * 通过邮箱找回密码应答报文体。
 */
public class InPacketfindPwdByEmailBody {

}
