/*
 * Callback pair for reporting a general error or an audio-recording permission error.
 */
package com.pelnoren.chat.camera.listener;

public interface StErrorListener {
    //错误
    void onError();
    //录音权限出错
    void AudioPermissionError();
}
