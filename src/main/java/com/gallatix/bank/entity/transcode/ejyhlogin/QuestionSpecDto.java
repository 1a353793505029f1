package com.gallatix.bank.entity.transcode.ejyhlogin;

/**
 * 密保问题（问题编号与问题内容）。
 */
public class QuestionSpecDto {
    private String questionName;
    private int questionID;
    private String answer;

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
