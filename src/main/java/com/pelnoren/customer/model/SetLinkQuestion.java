/*
 * Serializable bean pairing a configured question's Long id with its text; both fields start null
 * and change only through the setters.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * 链接配置的常见问题
 */
public class SetLinkQuestion implements Serializable {
    private Long questionId;
    private String question;

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
