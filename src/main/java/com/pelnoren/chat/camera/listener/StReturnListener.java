/*
 * Argument-free callback fired on a return action, with no data passed.
 */
package com.pelnoren.chat.camera.listener;

public interface StReturnListener {
    void onReturn();
}
