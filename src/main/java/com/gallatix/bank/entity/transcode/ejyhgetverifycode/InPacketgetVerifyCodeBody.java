package com.gallatix.bank.entity.transcode.ejyhgetverifycode;

/**
 * 获取短信验证码应答报文体。
 */
public class InPacketgetVerifyCodeBody {

}
