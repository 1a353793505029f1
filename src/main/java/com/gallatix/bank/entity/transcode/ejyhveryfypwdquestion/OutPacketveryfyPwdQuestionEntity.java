/*
 * Request for checking security-question answers: it carries loginID and a list of
 * QuestionAnswerListEntity pairs under the fixed function name veryfyPwdQuestion.
 */
package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

import com.gallatix.bank.entity.transcode.request.Requestbody;

import java.util.List;

/**
 * 校验密保问题请求，functionName 固定为 veryfyPwdQuestion。
 */
public class OutPacketveryfyPwdQuestionEntity extends Requestbody {
    private final String functionName = "veryfyPwdQuestion";
    /**
     * Each entry pairs a questionID with an answer; order and any duplicate ids are kept exactly
     * as the caller supplies them.
     */
    private List<QuestionAnswerListEntity> questionList;
    private String loginID;

    public String getFunctionName() {
        return functionName;
    }

    public List<QuestionAnswerListEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionAnswerListEntity> questionList) {
        this.questionList = questionList;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
