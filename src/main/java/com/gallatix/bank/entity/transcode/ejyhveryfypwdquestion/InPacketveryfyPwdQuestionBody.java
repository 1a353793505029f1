package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

/**
 * 校验密保问题应答报文体。
 */
public class InPacketveryfyPwdQuestionBody {

}
