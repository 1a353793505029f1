/*
 * Question-list request on Requestbody with two settable text fields, num and queryType, sent
 * alongside the constant functionName.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryquestion;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 查询密保问题列表请求，functionName 固定为 queryQuestion。
 */
public class OutPacketqueryQuestionEntity extends Requestbody {
    private final String functionName = "queryQuestion";
    /**
     * num is a String, so no count limit is checked here; the caller supplies the text as is.
     */
    private String num;
    private String queryType;

    public String getFunctionName() {
        return functionName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
