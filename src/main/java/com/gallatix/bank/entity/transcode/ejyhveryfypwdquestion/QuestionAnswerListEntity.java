/*
 * One questionID and answer pair held as plain strings, collected in the questionList of the check
 * request.
 */
package com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion;

/**
 * 密保问题的答案。
 */
public class QuestionAnswerListEntity {
    private String questionID;
    private String answer;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
