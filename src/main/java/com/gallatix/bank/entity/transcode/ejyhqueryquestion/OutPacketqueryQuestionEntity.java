package com.gallatix.bank.entity.transcode.ejyhqueryquestion;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 查询密保问题列表请求，functionName 固定为 queryQuestion。
 */
public class OutPacketqueryQuestionEntity extends Requestbody {
    private final String functionName = "queryQuestion";

    public String getFunctionName() {
        return functionName;
    }

    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    private String queryType;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
