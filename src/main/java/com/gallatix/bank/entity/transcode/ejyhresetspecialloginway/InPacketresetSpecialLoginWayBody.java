package com.gallatix.bank.entity.transcode.ejyhresetspecialloginway;

/**
 * 重置特殊登录方式（手势密码）应答报文体。
 */
public class InPacketresetSpecialLoginWayBody {

}
