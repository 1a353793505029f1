/*
 * Outcome of an HttpPoster request, delivered on the main thread with the requestCode given to
 * post: onSuccess gets the body text, and onFailure gets a type and a fixed message.
 */
package com.garrator.ocrsdk.util;

/**
 * 识别请求的结果
 */
public interface ResultCallback {

    enum ErrorType {
        NETWORK, SERVER
    }

    void onFailure(int requestCode, ErrorType type, String desc);

    void onSuccess(int requestCode, Object response);
}
