package com.gallatix.bank.entity.transcode.ejyhauthcreditpay;

/**
 * 信用卡授权开通
 */
public class InPacketauthCreditPayBody {
}
