package com.gallatix.bank.entity.transcode.ejyhsetmemberquestion;

/**
 * 设置密保问题应答报文体。
 */
public class InPacketsetMemberQuestionBody {

}
