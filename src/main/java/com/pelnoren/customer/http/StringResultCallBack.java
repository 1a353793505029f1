/*
 * Generic callback with two outcomes: a typed result, or an exception plus error text.
 */
package com.pelnoren.customer.http;

public interface StringResultCallBack<T> {
    void onSuccess(T result);
    void onFailure(Exception e, String errorMsg);
}
