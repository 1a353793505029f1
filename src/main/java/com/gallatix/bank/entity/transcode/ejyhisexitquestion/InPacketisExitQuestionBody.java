/*
 * Response body for isExitQuestion, holding the list of QuestionListEntity items. The getter
 * returns the stored list reference itself, with no copy and no null check.
 */
package com.gallatix.bank.entity.transcode.ejyhisexitquestion;

import com.gallatix.bank.entity.transcode.ejyhqueryquestion.QuestionListEntity;
import java.util.List;

/**
 * 是否已设置密保问题应答报文体。
 */
public class InPacketisExitQuestionBody {
    private List<QuestionListEntity> questionList;

    public List<QuestionListEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListEntity> questionList) {
        this.questionList = questionList;
    }
}
