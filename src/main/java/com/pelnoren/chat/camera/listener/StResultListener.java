/*
 * Argument-free callback for a result, with nothing passed back.
 */
package com.pelnoren.chat.camera.listener;

public interface StResultListener {
    void callback();
}
