package com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit;

/**
 * 通过个人资料找回密码初始化应答报文体。
 */
public class InPacketfindPwdByValidInitBody {

}
