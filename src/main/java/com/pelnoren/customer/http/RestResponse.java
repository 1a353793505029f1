/*
 * Plain mutable bean with no checks. A newly constructed instance has code 0, the success value,
 * until setCode runs.
 */
package com.pelnoren.customer.http;

/**
 * 接口返回的通用结构：code 为 0 表示成功，data 为业务数据（json 字符串），msg 为提示信息
 */
public class RestResponse {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
