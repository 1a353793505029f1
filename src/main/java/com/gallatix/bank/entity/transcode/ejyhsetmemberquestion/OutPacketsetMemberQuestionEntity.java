/*
 * Builds the set-security-questions request. It holds a numeric member code, a login ID and a list
 * of question-answer entries; the function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhsetmemberquestion;

import com.gallatix.bank.entity.transcode.request.Requestbody;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;

import java.util.List;

/**
 * 设置密保问题请求，functionName 固定为 setMemberQuestion。
 */
public class OutPacketsetMemberQuestionEntity extends Requestbody {
    private final String functionName = "setMemberQuestion";
    /**
     * A primitive long, so it reads 0 until set, unlike the String fields, which read null.
     */
    private long memberCode;
    private String loginID;
    /**
     * Holds the same QuestionAnswerListEntity type as OutPacketsetEmailAndProEntity. It is stored
     * by reference, and its entries are not checked here.
     */
    private List<QuestionAnswerListEntity> questionList;

    public String getFunctionName() {
        return functionName;
    }

    public long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(long memberCode) {
        this.memberCode = memberCode;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public List<QuestionAnswerListEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionAnswerListEntity> questionList) {
        this.questionList = questionList;
    }
}
