package com.pelnoren.customer.http;

/**
 * 接口返回错误（code 不为 0）时的异常，信息为服务端的 msg
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
