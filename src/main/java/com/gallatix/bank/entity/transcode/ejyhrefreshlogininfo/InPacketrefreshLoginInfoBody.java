package com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

/**
 * 应答报文体：刷新后的登录信息（与登录应答相同）
 */
public class InPacketrefreshLoginInfoBody extends InPacketloginBody {
}
