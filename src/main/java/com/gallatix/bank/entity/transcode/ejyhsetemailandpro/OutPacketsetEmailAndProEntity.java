/*
 * Builds one request that sets the email, the real name and the security questions together. It is
 * the combined form of the separate setEmail and setMemberQuestion requests, and it uses the same
 * QuestionAnswerListEntity list type as setMemberQuestion. The function name is fixed.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemailandpro;

import com.gallatix.bank.entity.transcode.request.Requestbody;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.QuestionAnswerListEntity;

import java.util.List;

/**
 * 完善资料：邮箱、真实姓名、密保问题请求，functionName 固定为 setEmailAndPro。
 */
public class OutPacketsetEmailAndProEntity extends Requestbody {
    private final String functionName = "setEmailAndPro";
    private String email;
    private String loginID;
    private String realName;
    /**
     * Stored by reference through setQuestionList without a copy. This class checks neither the
     * number of entries nor duplicate entries.
     */
    private List<QuestionAnswerListEntity> questionList;

    public String getFunctionName() {
        return functionName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public List<QuestionAnswerListEntity> getQuestionList() {
        return questionList;
    }

    /**
     * Keeps the caller's list object, so changes the caller makes after this call also change this
     * request.
     */
    public void setQuestionList(List<QuestionAnswerListEntity> questionList) {
        this.questionList = questionList;
    }
}
