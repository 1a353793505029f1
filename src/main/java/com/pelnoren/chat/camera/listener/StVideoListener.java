/*
 * Video lifecycle callbacks for start, end, cancel and error, none carrying data.
 */
package com.pelnoren.chat.camera.listener;

public interface StVideoListener {

    void onStart();

    void onEnd();

    void onCancel();

    void onError();
}
