/*
 * Declares only a failure callback; no success method exists here.
 */
package com.priderex.caesar.sdk;

/**
 * 设备标识请求的结果回调
 */
public interface PriderexDidCallback {
    void actionFailed(PriderexDidMessage message);
}
