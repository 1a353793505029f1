package com.gallatix.bank.entity.transcode.ejyhgetpersonalnoticelist;

/**
 * 个人消息。
 */
public class PersonalNoticeList {

}
