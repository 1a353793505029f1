/*
 * Holds the question list of the response as one List of QuestionListEntity, which the setter
 * stores by reference without copying.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;

import java.util.List;

/**
 * 查询密保问题列表应答报文体。
 */
public class InPacketqueryQuestionBody {
    private List<QuestionListEntity> questionList;

    public List<QuestionListEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListEntity> questionList) {
        this.questionList = questionList;
    }
}
