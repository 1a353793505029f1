/*
 * One question entry pairing questionID with questionName; the ID is text, so callers compare it
 * as a string rather than as a number.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;

/**
 * 密保问题。
 */
public class QuestionListEntity {
    private String questionID;
    private String questionName;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }
}
